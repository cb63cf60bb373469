// Stand-in for the mapper that the data binding compiler writes into each app: it joins the app's own.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.garsavex.okcam.DataBinderMapperImpl());
    }
}
