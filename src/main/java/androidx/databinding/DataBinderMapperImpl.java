package androidx.databinding;

/**
 * The app's binder mapper, which DataBindingUtil loads by this name. The binding compiler
 * generates it for an app; none runs here, so it lists the hand-written mappers of the app.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper(new com.branelor.georgetownsc.databinding.RestDataBinderMapper());
    addMapper(new com.branelor.georgetownsc.databinding.RoomsDataBinderMapper());
    addMapper(new d4.HomeDataBinderMapper());
    addMapper(new com.branelor.georgetownsc.databinding.FeedsDataBinderMapper());
    addMapper(new com.branelor.georgetownsc.databinding.MainActDataBinderMapper());
    addMapper(new com.branelor.georgetownsc.databinding.ChatDataBinderMapper());
  }
}
