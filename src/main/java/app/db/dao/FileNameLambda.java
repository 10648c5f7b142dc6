/*
 * Binds a FileRepository, a name string and a PopUpSortBean into a one-argument function whose
 * argument becomes the cb.f parameter. Kind 0 calls FileOperations.searchFiles, and any other kind
 * calls FileOperations.getStarredFiles. Both calls receive the same name and sort bean.
 */
package app.db.dao;

import app.pdf.model.PopUpSortBean;

import app.util3.FileOperations;

public final class FileNameLambda implements lb.l_2 {
    public final int kind;
    public final String name;

    /**
     * The string and the sort bean are stored as given, with no null check. Whatever
     * FileOperations does with a null name decides what happens in that case.
     */
    public FileNameLambda(FileRepository fileRepository, String str, PopUpSortBean popUpSortBean, int i) {
        this.kind = i;
        this.owner = fileRepository;
        this.name = str;
        this.item = popUpSortBean;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                cb.f it = (cb.f) obj;
                FileRepository repository = this.owner;
                String name = this.name;
                PopUpSortBean item = this.item;
                return FileOperations.searchFiles(repository, name, item, it);
            default:
                cb.f it2 = (cb.f) obj;
                FileRepository repository2 = this.owner;
                String name2 = this.name;
                PopUpSortBean item2 = this.item;
                return FileOperations.getStarredFiles(repository2, name2, item2, it2);
        }
    }

    public final FileRepository owner;
    public final PopUpSortBean item;
}
