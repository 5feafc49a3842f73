/*
 * Pins the exact text that SolrQueryUtils appends to a StringBuilder. Each clause starts with a
 * space: '+' marks it required, no sign marks it optional and '-' excludes it. Null or empty
 * values and lists add nothing. Further tests cover escaping, date rendering, day ranges, building
 * a SolrQuery, and reading field values from results with checks for none or many.
 */
package eu.fentenex.api.solr.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.tenforce.exception.TenforceException;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.junit.Test;

public class SolrQueryUtilsTest
{

  private static final Field<String> a = new Field<String>("a");

  private static final List<String> xy = Arrays.asList("x", "y");


  /**
   * A fresh builder per assertion keeps the text of one assertion out of the next.
   */
  private static StringBuilder query()
  {
    return new StringBuilder();
  }


  private static FieldValue<String> value(String name, String value)
  {
    return new FieldValue<String>(name, value);
  }


  @Test
  public void buildsRequiredOptionalAndNotParts()
  {
    assertEquals(" +a:1", SolrQueryUtils.findByField(a, "1"));
    // A null value adds no clause, so the result is the empty string.
    assertEquals("", SolrQueryUtils.findByField(a, null));
    // False turns escaping off, so the range brackets and inner spaces reach Solr as written.
    assertEquals(" +a:[1 TO 5]", SolrQueryUtils.appendAnd(a, "[1 TO 5]", query(), false).toString());
    // The null-valued b is skipped rather than rendered.
    assertEquals(" +a:1 +b:2", SolrQueryUtils.appendAnds(query(), value("a", "1"), value("b", null), value("b", "2")).toString());
    assertEquals(" a:1 b:2", SolrQueryUtils.appendOptionals(query(), value("a", "1"), value("b", "2")).toString());
    // The last argument becomes the boost suffix '^5'.
    assertEquals(" a:1^5", SolrQueryUtils.appendOptional(a, "1", query(), 5).toString());
    assertEquals(" -a:1", SolrQueryUtils.appendNot(a, "1", query()).toString());
    // With escaping off '*' stays a wildcard, so this excludes every document that has any value
    // in a.
    assertEquals(" -a:*", SolrQueryUtils.appendNot(a, "*", query(), false).toString());
    // The calls run innermost first: contains "1" gives +a:*1* and starts-with "2" gives +a:2*.
    // Two optional contains clauses follow, and only the outer one is boosted by 3.
    assertEquals(" +a:*1* +a:2* a:*3* a:*4*^3", SolrQueryUtils.appendOptionalContains(a, "4",
            SolrQueryUtils.appendOptionalContains(a, "3",
                    SolrQueryUtils.appendAndStartsWith(a, "2", SolrQueryUtils.appendAndContains(a, "1", query()))), 3).toString());
  }


  @Test
  public void buildsPhrasesAndGroups()
  {
    // Innermost first: the blank-valued a is skipped and "x y" is quoted with its space still
    // escaped. The field-less phrase "z" has no name prefix, and b:"w" is appended last.
    assertEquals(" +a:\"x\\ y\" +\"z\" +b:\"w\"", SolrQueryUtils.appendPhraseValue(new Field<String>("b"), "w",
            SolrQueryUtils.appendPhraseValue("z", SolrQueryUtils.appendPhraseValues(query(), value("a", "x y"), value("a", " ")))).toString());
    // A list of values becomes one required group of alternatives joined by OR.
    assertEquals(" +(a:\"x\" OR a:\"y\")", SolrQueryUtils.appendPhraseValues(a, xy, query()).toString());
    assertEquals(" +(a:x OR a:y)", SolrQueryUtils.appendAnd(a, xy, query()).toString());
    // Null entries and entries with empty values are skipped, so c never appears.
    assertEquals(" +(a:x OR b:y)", SolrQueryUtils.appendAnd(Arrays.asList(value("a", "x"), null, value("c", ""), value("b", "y")), query()).toString());
    // When every entry is skipped, not even empty parentheses are written.
    assertEquals("", SolrQueryUtils.appendAnd(Arrays.asList(value("a", ""), null), query()).toString());
    // In and not-in subqueries list the values space-separated in parentheses; an empty list adds
    // nothing.
    assertEquals(" +a:(x y) -a:(x y)", SolrQueryUtils.appendFieldNotInSubquery(a, xy, SolrQueryUtils.appendFieldInSubquery(a, xy, query())).toString());
    assertEquals("", SolrQueryUtils.appendFieldInSubquery(a, Collections.<String>emptyList(), query()).toString());
    // The optionals go inside one required group, and with no optionals nothing is written.
    assertEquals(" +( a:1 b:2)", SolrQueryUtils.appendSubQueryOfOptionals(query(), value("a", "1"), value("b", "2")).toString());
    assertEquals("", SolrQueryUtils.appendSubQueryOfOptionals(query()).toString());
  }


  @Test
  public void escapesSolrSpecialCharacters()
  {
    // Each special character gets a backslash, including the space and the double quote.
    assertEquals(" +a:x\\:y\\(z\\)\\ \\+\\-\\\"", SolrQueryUtils.appendAnd(a, "x:y(z) +-\"", query()).toString());
  }


  @Test
  public void rendersDateAndCalendarValuesAndRefusesOtherTypes()
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date(0));
    // Date and Calendar values both render as an escaped UTC timestamp at the epoch, whatever the
    // default zone. The required Date clause is built first and the optional Calendar clause
    // follows it.
    assertEquals(" +d:1970\\-01\\-01T00\\:00\\:00Z d:1970\\-01\\-01T00\\:00\\:00Z",
            SolrQueryUtils.appendOptional(new FieldValue<Calendar>("d", calendar),
                    SolrQueryUtils.appendAnd(new FieldValue<Date>("d", new Date(0)), query())).toString());
    try
    {
      // Any other value type, here Integer, throws UnsupportedOperationException.
      SolrQueryUtils.appendAnd(new FieldValue<Integer>("n", 1), query());
      fail();
    }
    catch(UnsupportedOperationException expected)
    {
    }
  }


  @Test
  public void buildsDateRanges()
  {
    // 36 hours after the epoch is 1970-01-02 at 12:00 UTC, midway through the second day.
    Date day = new Date(36 * 3600 * 1000L);
    // A null upper bound becomes '*', and range dates are written unescaped, unlike the values
    // above.
    assertEquals(" +d:[1970-01-01T00:00:00Z TO *]", SolrQueryUtils.appendAndBetween(dateField("d"), new Date(0), null, query()).toString());
    assertEquals("", SolrQueryUtils.appendAndBetween(dateField("d"), null, null, query()).toString());
    TimeZone zone = TimeZone.getDefault();
    // The day bounds depend on the default time zone, so it is set to UTC here and restored in
    // finally for the other tests.
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    try
    {
      // Both bounds widen to the whole day: the start moves to 00:00:00 and the end to
      // 23:59:59.999 of 1970-01-02.
      assertEquals(" +d:[1970-01-02T00:00:00Z TO 1970-01-02T23:59:59.999Z]",
              SolrQueryUtils.appendAndInDays(dateField("d"), day, day, query()).toString());
      assertEquals(" +d:[* TO 1970-01-02T23:59:59.999Z]", SolrQueryUtils.appendAndInDays(dateField("d"), null, day, query()).toString());
    }
    finally
    {
      TimeZone.setDefault(zone);
    }
  }


  private static Field<Date> dateField(String name)
  {
    return new Field<Date>(name);
  }


  @Test
  public void buildsSolrQuery()
  {
    // A blank query and filter give the match-all *:* with no filter queries, and the third
    // argument becomes the df parameter.
    SolrQuery blank = SolrQueryUtils.buildSolrQuery(" ", " ", "text");
    assertEquals("*:*", blank.getQuery());
    assertNull(blank.getFilterQueries());
    assertEquals("text", blank.get("df"));
    // The query is trimmed, and a null default field leaves df unset.
    SolrQuery query = SolrQueryUtils.buildSolrQuery(" a:1 ", "b:2", null);
    assertEquals("a:1", query.getQuery());
    assertArrayEquals(new String[] {"b:2"}, query.getFilterQueries());
    assertNull(query.get("df"));
  }


  @Test
  public void getsFieldValuesFailingOnNoneOrMany()
  {
    SolrDocumentList results = new SolrDocumentList();
    results.add(document("x"));
    results.add(document("y", "z"));
    // The documents hold one and two values, flattened to x, y, z in order. failOnNone passes
    // since every document has a value, while failOnMany must fail on the document with two.
    assertEquals(Arrays.asList("x", "y", "z"), SolrQueryUtils.getFieldValues(a, results, true, false));
    assertFails(results, false, true);
    // A document without a adds no value, so the size stays 3, but failOnNone now fails, so that
    // check is made per document.
    results.add(document());
    assertEquals(3, SolrQueryUtils.getFieldValues(a, results, false, false).size());
    assertFails(results, true, false);
  }


  private static SolrDocument document(String... values)
  {
    SolrDocument document = new SolrDocument();
    for(String value : values)
    {
      document.addField("a", value);
    }
    return document;
  }


  private static void assertFails(SolrDocumentList results, boolean failOnNone, boolean failOnMany)
  {
    try
    {
      SolrQueryUtils.getFieldValues(a, results, failOnNone, failOnMany);
      fail();
    }
    catch(TenforceException expected)
    {
    }
  }
}
