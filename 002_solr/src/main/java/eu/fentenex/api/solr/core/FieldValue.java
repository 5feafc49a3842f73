package eu.fentenex.api.solr.core;

/**
 * A Field together with one value of it.
 */
public class FieldValue<T> extends Field<T>
{

  private final T value;


  public FieldValue(String name, T value)
  {
    super(name);
    this.value = value;
  }


  public T getValue()
  {
    return value;
  }
}
