/*
 * Binds a FileRepository, a FileTable and a boolean into a one-argument function. On invoke, it
 * casts the argument to cb.f and returns whatever FileOperations.recordFileAccess returns for
 * those three values.
 */
package app.db.dao;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import app.util3.FileOperations;

public final class FileUpdateLambda implements lb.l_2 {
    public FileUpdateLambda(FileRepository fileRepository, FileTable fileTable, boolean flag) {
        this.owner = fileRepository;
        this.file = fileTable;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        cb.f it = (cb.f) obj;
        FileRepository repository = this.owner;
        FileTable file = this.file;
        boolean flag2 = this.flag;
        return FileOperations.recordFileAccess(repository, file, flag2, it);
    }

    public final boolean flag;
    public final FileTable file;
    public final FileRepository owner;
}
