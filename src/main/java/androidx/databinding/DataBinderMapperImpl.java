package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: one entry per module mapper in the build. Add a line here when
 * a part with its own DataBinderMapperImpl comes into the build; each mapper brings in its
 * dependencies, and a mapper added twice is kept once.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zenreren.login.DataBinderMapperImpl());
    addMapper(new com.zenreren.aikfc.DataBinderMapperImpl());
    addMapper(new com.zenreren.aikfc.base.DataBinderMapperImpl());
    addMapper(new com.zenreren.aikfc.newoutschool.DataBinderMapperImpl());
    addMapper(new com.zenreren.aikfc.tutor.DataBinderMapperImpl());
    addMapper(new com.zenreren.aikfc.testreview.DataBinderMapperImpl());
    addMapper(new com.zenreren.answer.DataBinderMapperImpl());
  }
}
