/*
 * Names a Solr field; T only types the values SolrQueryUtils casts reads to.
 */
package eu.fentenex.api.solr.core;

public class Field<T>
{

  private final String name;


  public Field(String name)
  {
    // Stored as given, with no null check.
    this.name = name;
  }


  public String name()
  {
    return name;
  }
}
