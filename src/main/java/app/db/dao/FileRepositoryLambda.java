/*
 * Binds a FileRepository and a list of files into a one-argument function whose argument becomes
 * the cb.f parameter. kind picks the bulk operation passed to FileOperations: 0 trashes the file
 * trees, 1 restores them, 2 purges them, 3 purges the list, and any other value updates the file
 * records. The same list is handed on unchanged in every case.
 */
package app.db.dao;

import java.util.ArrayList;
import java.util.List;

import app.util3.FileOperations;

public final class FileRepositoryLambda implements lb.l_2 {
    public final int kind;

    public FileRepositoryLambda(FileRepository fileRepository, List list, int i) {
        this.kind = i;
        this.owner = fileRepository;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                cb.f it = (cb.f) obj;
                FileRepository repository = this.owner;
                List items = this.items;
                return FileOperations.trashFileTrees(repository, items, it);
            case 1:
                cb.f it2 = (cb.f) obj;
                FileRepository repository2 = this.owner;
                List items2 = this.items;
                return FileOperations.restoreFileTrees(repository2, items2, it2);
            case 2:
                cb.f it3 = (cb.f) obj;
                FileRepository repository3 = this.owner;
                List items3 = this.items;
                return FileOperations.purgeFileTrees(repository3, items3, it3);
            case 3:
                cb.f it4 = (cb.f) obj;
                FileRepository repository4 = this.owner;
                // Kind 3 casts the list to ArrayList. A lambda built with kind 3 must therefore
                // receive an ArrayList, or invoke throws ClassCastException.
                ArrayList items4 = (ArrayList) this.items;
                return FileOperations.purgeFileList(repository4, items4, it4);
            // Handles kind 4 and any value above 3 that is not otherwise matched.
            default:
                cb.f it5 = (cb.f) obj;
                FileRepository repository5 = this.owner;
                List items5 = this.items;
                return FileOperations.updateFileRecords(repository5, items5, it5);
        }
    }

    public final FileRepository owner;
    public final List items;
}
