/*
 * Binds a FileRepository and a file id into a one-argument function, whose argument becomes the
 * cb.f parameter. Kind 0 calls getFileById, kind 1 calls getChildFiles, and any other kind calls
 * getChildFolders.
 */
package app.db.dao;

import app.util3.FileOperations;

public final class FileIdLambda implements lb.l_2 {
    public final int kind;
    public final long id;

    /**
     * The constructor takes its arguments as repository, id, then kind.
     */
    public FileIdLambda(FileRepository fileRepository, long id, int i) {
        this.kind = i;
        this.owner = fileRepository;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                cb.f it = (cb.f) obj;
                FileRepository repository = this.owner;
                long fileId = this.id;
                return FileOperations.getFileById(repository, fileId, it);
            case 1:
                cb.f it2 = (cb.f) obj;
                FileRepository repository2 = this.owner;
                long fileId2 = this.id;
                return FileOperations.getChildFiles(repository2, fileId2, it2);
            // Every kind other than 0 and 1 lands here, so an unexpected kind lists child folders
            // without any error.
            default:
                cb.f it3 = (cb.f) obj;
                FileRepository repository3 = this.owner;
                long fileId3 = this.id;
                return FileOperations.getChildFolders(repository3, fileId3, it3);
        }
    }

    public final FileRepository owner;
}
