package androidx.databinding;

/**
 * The app's merged mapper, which data binding generates in an app: DataBindingUtil creates it when
 * it loads. It adds the app module's mapper and the office viewer's (org.caldavan); addMapper adds each mapper that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralvalor.pdfeditorandriod.DataBinderMapperImpl());
    addMapper(new org.caldavan.DataBinderMapperImpl());
  }
}
