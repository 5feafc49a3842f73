package eu.fentenex.api.solr.core;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.tenforce.core.guava.Arrays2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Transforms Fields into their names.
 */
public class FieldToNameFunction
        implements Function<Field, String>
{

  /**
   * Holds no state, so this one shared instance serves every caller; the constructor is private.
   */
  public static final FieldToNameFunction field2NameFunction = new FieldToNameFunction();


  /**
   * @return produces a copy and does not modify input.
   */
  public static String[] transform(@Nonnull Field... fields)
  {
    return (String[]) Arrays2.transform(fields, field2NameFunction);
  }


  /**
   * @return produces a view.
   */
  public static Collection<String> transform(@Nonnull Collection<Field> fields)
  {
    // Guava's view applies the function on each access, so later changes to fields show through.
    return Collections2.transform(fields, field2NameFunction);
  }


  /**
   * @return produces a copy and does not represent a view. Backed by ArrayList.
   */
  public static List<String> toList(@Nonnull Collection<Field> fields)
  {
    // Copying detaches the result from fields, unlike the view from transform.
    return new ArrayList<String>(Collections2.transform(fields, field2NameFunction));
  }


  private FieldToNameFunction()
  {
  }


  @Override
  public String apply(@Nullable Field field)
  {
    // A null field throws NullPointerException.
    return field.name();
  }
}
