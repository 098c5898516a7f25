/*
 * Registers the app module's generated binding mapper with the merged data-binding mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new kr.go.tornelin.healthcare.DataBinderMapperImpl());
  }
}
