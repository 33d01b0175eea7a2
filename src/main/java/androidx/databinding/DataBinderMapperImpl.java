package androidx.databinding;

/**
 * The app's binder mapper, which DataBindingUtil loads by this name. The binding compiler
 * generates it for an app; none runs here, so it lists the app's hand-written mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper(new com.branelor.georgetownsc.databinding.AppDataBinderMapper());
  }
}
