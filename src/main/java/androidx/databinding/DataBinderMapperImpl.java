package androidx.databinding;

/**
 * The app's entry mapper, which DataBindingUtil creates by this name: it holds the app module's
 * mapper, which in turn lists the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Keep this class name and package, since the mapper is looked up by them.
   */
  DataBinderMapperImpl() {
    addMapper(new ru.selvavio.DataBinderMapperImpl());
  }
}
