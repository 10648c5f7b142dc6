/*
 * Binds a FileRepository into a one-argument function. The argument is passed on as the cb.f
 * parameter: kind 0 calls FileOperations.getRootFolders, and any other kind calls
 * FileOperations.getTrashFiles.
 */
package app.db.dao;

import app.util3.FileOperations;

public final class FileCountLambda implements lb.l_2 {
    public final int kind;
    public final FileRepository owner;

    public FileCountLambda(FileRepository fileRepository, int i) {
        this.kind = i;
        this.owner = fileRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException if invoke receives anything other than a cb.f.
        cb.f it = (cb.f) obj;
        switch (this.kind) {
            case 0:
                FileRepository repository = this.owner;
                return FileOperations.getRootFolders(repository, it);
            default:
                FileRepository repository2 = this.owner;
                return FileOperations.getTrashFiles(repository2, it);
        }
    }
}
