package eu.fentenex.api.solr.core;

import com.tenforce.exception.TenforceException;
import com.tenforce.helper.StringHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.util.ClientUtils;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.apache.solr.common.util.DateUtil;

/**
 * SolrQueryUtils provides some Utility Methods to build SolrQuerys simple.
 */
public abstract class SolrQueryUtils
{

  /**
   * Matches every document; buildSolrQuery falls back to it when the query is blank.
   */
  public final static String queryAll = "*:*";

  public final static String scoreField = "score";

  public final static String dismaxQuery = "dismax";


  /**
   * Builds a query which finds documents by a specific field value.
   */
  public static String findByField(Field<?> searchField, String searchValue)
  {
    // Starts from an empty builder, so the result begins with a space, e.g. field a and value "1"
    // give " +a:1"; a null value gives an empty string.
    return appendAnd(searchField, searchValue, new StringBuilder()).toString();
  }


  /**
   * Collects the values of one field across all documents, in document order. failOnNone rejects a
   * document with no value, and failOnMany rejects one with more than one. Each document is
   * checked before its values are added.
   */
  public static <T> List<T> getFieldValues(Field<T> field, SolrDocumentList results, boolean failOnNone, boolean failOnMany)
  {
    List<T> allValues = new ArrayList<T>();

    for(SolrDocument result : results)
    {
      Collection<T> values = getFieldValues(field, result);

      TenforceException.when(failOnNone && values.isEmpty(),
              "no values found for field '{}' - solr doc '{}'", field.name(), result);

      TenforceException.when(failOnMany && values.size() > 1,
              "more then one value found for field '{}' - solr doc '{}': {}",
              field.name(), result, StringUtils.join(values));

      allValues.addAll(values);
    }

    return allValues;
  }


  /**
   * Returns the first value of the given field of the document.
   */
  public static <T> T getFieldValue(Field<T> field, SolrDocument result)
  {
    // The cast is unchecked, so a wrong T shows up as a ClassCastException only where the caller
    // uses the value.
    return (T) result.getFieldValue(field.name());
  }


  /**
   * Returns all values of the given field of the document, an empty collection if there are none.
   */
  public static <T> Collection<T> getFieldValues(Field<T> field, SolrDocument result)
  {
    Collection<T> values = (Collection<T>) result.getFieldValues(field.name());
    return values != null ? values : Collections.<T>emptyList();
  }


  /**
   * Appends a required phrase query part to the given {@code query String} and returns it.
   * <p/>
   * <pre>Example:  appendPhraseValue(doi="0170") -> +doi:"0170"</pre>
   */
  public static StringBuilder appendPhraseValue(FieldValue<String> fieldValue, StringBuilder query)
  {
    // Null, empty and whitespace-only values add nothing, so optional criteria can be passed
    // without a check.
    if(StringUtils.isBlank(fieldValue.getValue()))
    {
      return query;
    }
    // The leading space separates this clause from what the builder already holds; escaping keeps
    // quotes and operators in the value from ending the phrase.
    return query.append(" +").append(fieldValue.name()).append(":\"").append(ClientUtils.escapeQueryChars(fieldValue.getValue()))
            .append("\"");
  }


  /**
   * Appends a required phrase query part for every field value.
   *
   * @param query       given {@code query String}
   * @param fieldValues field values to append as phrases
   *
   * @return query
   */
  public static StringBuilder appendPhraseValues(StringBuilder query, FieldValue<String>... fieldValues)
  {
    for(FieldValue fieldValue : fieldValues)
    {
      appendPhraseValue(fieldValue, query);
    }
    return query;
  }


  /**
   * Appends a required phrase query part without field to the given {@code query String} and returns it.
   * <p/>
   * <pre>Example:  appendPhraseValue("0170") -> +"0170"</pre>
   */
  public static StringBuilder appendPhraseValue(String value, StringBuilder query)
  {
    if(StringUtils.isBlank(value))
    {
      return query;
    }
    return query.append(" +\"").append(ClientUtils.escapeQueryChars(value)).append("\"");
  }


  /**
   * Appends a required phrase query part to the given {@code query String} and returns it.
   * <p/>
   * <pre>Example:  appendPhraseValue(doi,"0170") -> +doi:"0170"</pre>
   */
  public static StringBuilder appendPhraseValue(Field field, String value, StringBuilder query)
  {
    if(StringUtils.isBlank(value))
    {
      return query;
    }
    return query.append(" +").append(field.name()).append(":\"").append(ClientUtils.escapeQueryChars(value)).append("\"");
  }


  /**
   * Appends for every value a {@code field:"value"} to the given {@code query String} and returns it.
   *
   * @param query  given {@code query String}
   * @param values values which has to be phrases
   */
  public static StringBuilder appendPhraseValues(Field field, Collection<String> values, StringBuilder query)
  {
    // An empty collection adds nothing; otherwise the values form one required OR group, e.g.
    // field a with x and y gives ' +(a:"x" OR a:"y")'.
    if(values.isEmpty())
    {
      return query;
    }
    query.append(" +(");
    // Set after the first value, so OR goes only between values, never before the first.
    boolean firstDone = false;
    for(String value : values)
    {
      if(firstDone)
      {
        query.append(" OR ");
      }
      query.append(field.name()).append(":\"").append(ClientUtils.escapeQueryChars(value)).append("\"");
      firstDone = true;
    }
    return query.append(")");
  }


  /**
   * Appends a required query part to the given {@code query String} and returns it.
   * <p/>
   * <pre>Example:  appendAnd(doi=0170) -> +doi:0170</pre>
   */
  public static StringBuilder appendAnd(FieldValue fieldValue, StringBuilder query)
  {
    // Date and Calendar values are rendered in Solr's date form and then escaped; other non-string
    // types throw UnsupportedOperationException.
    String value = getFieldValueAsString(fieldValue);

    if(value == null)
    {
      return query;
    }
    return query.append(" +").append(fieldValue.name()).append(":").append(ClientUtils.escapeQueryChars(value));
  }


  /**
   * Appends a required query part for every field value to the given {@code query String} and returns it.
   */
  public static StringBuilder appendAnds(StringBuilder query, FieldValue... fieldValues)
  {
    for(FieldValue fieldValue : fieldValues)
    {
      appendAnd(fieldValue, query);
    }
    return query;
  }


  /**
   * Appends a required contains query part to the given {@code query String} and returns it.
   * <p/>
   * <pre>Example:  appendAndContains(doi,"0170") -> +doi:*0170*</pre>
   */
  public static StringBuilder appendAndContains(Field field, String value, StringBuilder query)
  {
    // Only null is skipped; an empty value gives " +a:**".
    if(value == null)
    {
      return query;
    }
    return query.append(" +").append(field.name()).append(":*").append(ClientUtils.escapeQueryChars(value)).append("*");
  }


  /**
   * Appends a required starts-with query part to the given {@code query String} and returns it.
   * <p/>
   * <pre>Example: appendAndStartsWith(xyz,"170") -> +xyz:170*</pre>
   */
  public static StringBuilder appendAndStartsWith(Field field, String value, StringBuilder query)
  {
    // Only null is skipped; an empty value gives " +a:*".
    if(value == null)
    {
      return query;
    }
    return query.append(" +").append(field.name()).append(":").append(ClientUtils.escapeQueryChars(value)).append("*");
  }


  /**
   * init see appendAnd(field, value, query, true)
   */
  public static StringBuilder appendAnd(Field field, String value, StringBuilder query)
  {
    return appendAnd(field, value, query, true);
  }


  /**
   * Appends a required query part to the given {@code query String} and returns it.
   * <p/>
   * Example: appendAnd(a,"1") -> +a:1
   *
   * @param query   given {@code query String}
   * @param escape  is escaping needed
   * @param field   field part
   * @param value   value part
   */
  public static StringBuilder appendAnd(Field field, String value, StringBuilder query, boolean escape)
  {
    if(value == null)
    {
      return query;
    }
    // With escape false the value goes in verbatim, so callers can pass range or wildcard syntax
    // such as "[1 TO 5]".
    return query.append(" +").append(field.name()).append(":").append(escape ? ClientUtils.escapeQueryChars(value) : value);
  }


  /**
   * Appends a required disjunction of {@code field:value} for every value to the given {@code query String} and returns it.
   *
   * @param query  given {@code query String}
   * @param field  given {@code field name} for the generated query part
   * @param values value for the field names properties
   */
  public static StringBuilder appendAnd(Field field, Collection<String> values, StringBuilder query)
  {
    if(values.isEmpty())
    {
      return query;
    }
    query.append(" +(");
    boolean firstDone = false;
    for(String value : values)
    {
      if(firstDone)
      {
        query.append(" OR ");
      }
      query.append(field.name()).append(":").append(ClientUtils.escapeQueryChars(value));
      firstDone = true;
    }
    return query.append(")");
  }


  /**
   * Appends to the given {@code query String} a required filter with a disjunction of all non empty field values
   * and returns it.
   *
   * @param query  given {@code query String}
   * @param values disjunctive values the field names properties has to fulfill.
   */
  public static StringBuilder appendAnd(Collection<FieldValue<String>> values, StringBuilder query)
  {
    if(values.isEmpty())
    {
      return query;
    }
    // Built apart from query so it can be discarded when no value qualifies.
    StringBuilder filter = new StringBuilder();
    filter.append(" +(");
    boolean firstDone = false;
    for(FieldValue<String> fieldValue : values)
    {
      // Null entries and empty values are skipped; whitespace-only values are kept.
      if(fieldValue != null && !StringUtils.isEmpty(fieldValue.getValue()))
      {
        if(firstDone)
        {
          filter.append(" OR ");
        }
        filter.append(fieldValue.name()).append(":").append(ClientUtils.escapeQueryChars(fieldValue.getValue()));
        firstDone = true;
      }
    }
    filter.append(")");
    // If nothing qualified, the group is dropped, so no empty " +()" reaches the query.
    return firstDone ? query.append(filter) : query;
  }


  /**
   * Appends an between AND Query Part to the given {@code query String} and returns it.
   *
   * @param query   given {@code query String}
   * @param from    start value of Date interval to the field
   * @param end     end value of Date interval to the field
   * @param field   field part
   */
  public static StringBuilder appendAndBetween(Field field, Date from, Date end, StringBuilder query)
  {
    // A missing bound becomes * for an open-ended range; square brackets make both bounds
    // inclusive.
    if(from == null && end == null)
    {
      return query;
    }
    return query.append(" +").append(field.name()).append(":[")
            .append(null == from ? "*" : formatDate(from))
            .append(" TO ")
            .append(null == end ? "*" : formatDate(end))
            .append("]");
  }


  /**
   * Appends an between AND Query Part covering whole days to the given {@code query String} and returns it.
   *
   * @param query     given {@code query String}
   * @param startDate start value of Date interval to the field
   * @param endDate   end value of Date interval to the field
   * @param field     field part
   */
  public static StringBuilder appendAndInDays(Field field, Date startDate, Date endDate, StringBuilder query)
  {
    if(null == startDate && null == endDate)
    {
      return query;
    }
    // The bounds widen to 00:00:00.000 of the start day and 23:59:59.999 of the end day, so both
    // whole days fall inside the inclusive range.
    return query.append(" +").append(field.name()).append(":[")
            .append(null == startDate ? "*" : toDayBegin(startDate))
            .append(" TO ")
            .append(null == endDate ? "*" : toDayEnd(endDate))
            .append("]");
  }


  /**
   * Appends an optional query part to the given {@code query String} and returns it.
   * <p/>
   * <pre>Example:  appendOptional(doi=0170) -> doi:0170</pre>
   */
  public static StringBuilder appendOptional(FieldValue fieldValue, StringBuilder query)
  {
    String value = getFieldValueAsString(fieldValue);

    if(value == null)
    {
      return query;
    }
    return query.append(" ").append(fieldValue.name()).append(":").append(ClientUtils.escapeQueryChars(value));
  }


  /**
   * Appends an optional query part for every field value to the given {@code query String} and returns it.
   */
  public static StringBuilder appendOptionals(StringBuilder query, FieldValue... fieldValues)
  {
    for(FieldValue fieldValue : fieldValues)
    {
      appendOptional(fieldValue, query);
    }
    return query;
  }


  /**
   * Appends an optional query part to the given {@code query String} and returns it.
   * <p/>
   * <pre>Example:  appendOptional(doi,"0170") -> doi:0170</pre>
   */
  public static StringBuilder appendOptional(Field field, String value, StringBuilder query)
  {
    if(value == null)
    {
      return query;
    }
    return query.append(" ").append(field.name()).append(":").append(ClientUtils.escapeQueryChars(value));
  }


  /**
   * Appends an optional boosted query part to the given {@code query String} and returns it.
   * <p/>
   * <pre>Example:  appendOptional(doi,"0170",5) -> doi:0170^5</pre>
   */
  public static StringBuilder appendOptional(Field field, String value, StringBuilder query, int boost)
  {
    if(value == null)
    {
      return query;
    }
    return query.append(" ").append(field.name()).append(":").append(ClientUtils.escapeQueryChars(value)).append("^")
            .append(boost);
  }


  /**
   * Appends an optional contains query part to the given {@code query String} and returns it.
   * <p/>
   * <pre>Example:  appendOptionalContains(doi,"0170") -> doi:*0170*</pre>
   */
  public static StringBuilder appendOptionalContains(Field field, String value, StringBuilder query)
  {
    if(value == null)
    {
      return query;
    }
    return query.append(" ").append(field.name()).append(":*").append(ClientUtils.escapeQueryChars(value)).append("*");
  }


  /**
   * Appends an optional boosted contains query part to the given {@code query String} and returns it.
   * <p/>
   * <pre>Example:  appendOptionalContains(doi,"0170",3) -> doi:*0170*^3</pre>
   */
  public static StringBuilder appendOptionalContains(Field field, String value, StringBuilder query, int boost)
  {
    if(value == null)
    {
      return query;
    }
    return query.append(" ").append(field.name()).append(":*").append(ClientUtils.escapeQueryChars(value)).append("*^")
            .append(boost);
  }


  /**
   * Appends an sub query with field value pairs of the value collection  to the given {@code query String}
   * and returns it.
   *
   * @param query      given {@code query String}
   * @param field      is needed to build the newly f:v
   * @param inValues   is the field value collection which is converted into f:v pairs
   *
   * @return String with the appended part
   */
  public static StringBuilder appendFieldInSubquery(Field field, Collection<String> inValues, StringBuilder query)
  {
    if(inValues.isEmpty())
    {
      return query;
    }
    // Values are separated only by spaces, so Solr's default operator decides how they combine,
    // e.g. field a with x and y gives " +a:(x y)".
    query.append(" +").append(field.name()).append(":(");
    for(String value : inValues)
    {
      query.append(ClientUtils.escapeQueryChars(value)).append(" ");
    }
    // drop the trailing space, then close the bracket
    return query.deleteCharAt(query.length() - 1).append(")");
  }


  /**
   * Appends an excluding sub query with field value pairs of the value collection to the given {@code query String}.
   *
   * @param query      given {@code query String}
   * @param field      is needed to build the newly field+value
   * @param inValues   is the field value collection which is converted into field+value pairs
   *
   * @return String with the appended part
   */
  public static StringBuilder appendFieldNotInSubquery(Field field, Collection<String> inValues, StringBuilder query)
  {
    if(inValues.isEmpty())
    {
      return query;
    }
    // The minus prefix excludes matching documents, e.g. field a with x and y gives " -a:(x y)".
    query.append(" -").append(field.name()).append(":(");
    for(String value : inValues)
    {
      query.append(ClientUtils.escapeQueryChars(value)).append(" ");
    }
    // drop the trailing space, then close the bracket
    return query.deleteCharAt(query.length() - 1).append(")");
  }


  /**
   * Appends a required sub query of optional fieldName value pairs to the given {@code query String}
   * ( +(fieldName1:1 fieldName2:2 ...) ) and returns it.
   *
   * @param query       given {@code query String}
   * @param fieldValues fieldName value properties
   */
  public static StringBuilder appendSubQueryOfOptionals(StringBuilder query, FieldValue... fieldValues)
  {
    // A null or empty array adds nothing. If every element has a null value, the group is still
    // written, as " +()".
    if(null != fieldValues && fieldValues.length != 0)
    {
      // Optional clauses inside a required group, e.g. a=1 and b=2 give " +( a:1 b:2)".
      return appendOptionals(query.append(" +("), fieldValues).append(")");
    }
    return query;
  }


  /**
   * init see appendNot(field, value, query, true)
   */
  public static StringBuilder appendNot(Field field, String value, StringBuilder query)
  {
    return appendNot(field, value, query, true);
  }


  /**
   * Appends an excluding {@code NOT} query part to the given {@code query String} and returns it.
   * <p/>
   * Example: appendNot(a,"1") -> -a:1
   *
   * @param query   given {@code query String}
   * @param escape  is escaping needed
   * @param field   field part
   * @param value   value part
   */
  public static StringBuilder appendNot(Field field, String value, StringBuilder query, boolean escape)
  {
    if(value == null)
    {
      return query;
    }
    return query.append(" -").append(field.name()).append(":").append(escape ? ClientUtils.escapeQueryChars(value) : value);
  }


  public static String formatDate(Date date)
  {
    // Rejects null before formatting starts.
    TenforceException.when(date == null, "param date must not be null");
    try
    {
      StringBuilder builder = new StringBuilder();
      // A null calendar lets DateUtil pick its own calendar.
      DateUtil.formatDate(date, null, builder);
      return builder.toString();
    }
    catch(IOException e)
    {
      // StringBuilder never throws IOException; this catch only meets the checked declaration.
      throw new TenforceException(e);
    }
  }


  public static String toDayBegin(Date date)
  {
    // The calendar uses the default time zone, so a day starts at local midnight. formatDate
    // renders in UTC, so in a UTC+2 zone the day begins at 22:00 of the previous UTC date.
    Calendar calendar = new GregorianCalendar();
    calendar.setTime(date);
    calendar.set(Calendar.MILLISECOND, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    return formatDate(calendar.getTime());
  }


  public static String toDayEnd(Date date)
  {
    Calendar calendar = new GregorianCalendar();
    calendar.setTime(date);
    // 999 ms keeps the last millisecond of the day inside the inclusive upper bound.
    calendar.set(Calendar.MILLISECOND, 999);
    calendar.set(Calendar.SECOND, 59);
    calendar.set(Calendar.MINUTE, 59);
    calendar.set(Calendar.HOUR_OF_DAY, 23);
    return formatDate(calendar.getTime());
  }


  public static SolrQuery buildSolrQuery(String query, String filter, String defaultField)
  {

    SolrQuery solrQuery = new SolrQuery();

    // just to make sure we are trimmed
    query = StringUtils.trimToNull(query);
    // A blank filter is dropped rather than sent as an empty filter query.
    filter = StringUtils.trimToNull(filter);

    // A blank query falls back to *:*, so an empty search returns all documents.
    solrQuery.setQuery(query != null ? query : queryAll);

    if(filter != null)
    {
      solrQuery.setFilterQueries(filter);
    }
    // Default field - tells Solr what field you are using
    if(StringUtils.isNotBlank(defaultField))
    {
      // Unqualified terms in the query are searched in this field.
      solrQuery.setParam("df", defaultField);
    }
    return solrQuery;
  }


  private static String toDayBeginEnd(Date date, String suffix)
  {
    return StringUtils.substringBefore(formatDate(date), "T") + suffix;
  }


  private static String getFieldValueAsString(FieldValue fieldValue)
  {
    Object value = fieldValue.getValue();

    if(value == null)
    {
      return null;
    }
    // StringWriter counts as a string value; its toString returns the text written to it.
    if(isStringValue(value.getClass()))
    {
      return value.toString();
    }
    else if(value instanceof Date)
    {
      return formatDate((Date) value);
    }
    else if(value instanceof Calendar)
    {
      return formatDate(((Calendar) value).getTime());
    }
    // Any other value type is rejected here, even though every appender takes a raw FieldValue.
    throw new UnsupportedOperationException(StringHelper.format("object type '{}' field value '{}' not supported yet",
            value.getClass(), value));
  }


  private static boolean isStringValue(Class valueType)
  {
    // Covers String, StringBuilder and any other CharSequence, plus StringWriter.
    return CharSequence.class.isAssignableFrom(valueType) || StringWriter.class.isAssignableFrom(valueType);
  }
}
