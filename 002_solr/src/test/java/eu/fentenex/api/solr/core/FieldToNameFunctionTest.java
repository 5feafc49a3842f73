/*
 * Checks that FieldToNameFunction.transform maps fields to their Solr names in order, and that no
 * fields give an empty array.
 */
package eu.fentenex.api.solr.core;

import static org.junit.Assert.assertArrayEquals;

import eu.fentenex.api.solr.model.EscoFields;

import org.junit.Test;

public class FieldToNameFunctionTest
{

  @Test
  public void transformsFieldsToNames()
  {
    assertArrayEquals(new String[] {"URI", "type"}, FieldToNameFunction.transform(EscoFields.uri, EscoFields.type));
    assertArrayEquals(new String[0], FieldToNameFunction.transform());
  }
}
