// Stand-in for the mapper that the data binding compiler writes into each app: it joins the app's own.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // TEMPORARY until com.garsavex.okcam.DataBinderMapperImpl compiles: then call its constructor.
        try {
            addMapper((DataBinderMapper) Class.forName("com.garsavex.okcam.DataBinderMapperImpl").newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
