/*
 * Wraps one SolrJ SolrServer to run queries, add and delete documents, commit, optimize and shut
 * down, and most methods rethrow SolrJ failures as TenforceException. Queries pass through a
 * ladder of execute overloads. A per-document SolrDocumentHandler is wrapped into a
 * SolrDocumentListCallbackHandler over the result list, that is wrapped into a
 * QueryResponseCallbackHandler over the whole response, and finally execute(query, offset, rows)
 * applies start and rows and sends the query. The SolrQuery passed in is changed in place (fields,
 * start, rows), so a caller that reuses a query object sees those settings afterwards. The lock is
 * used only by optimize.
 */
package eu.fentenex.api.solr.core;

import com.tenforce.core.guava.Arrays2;
import com.tenforce.exception.TenforceException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServer;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.response.FacetField;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.client.solrj.response.SpellCheckResponse;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.apache.solr.common.SolrInputDocument;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SolrTemplate {
    private static final Logger log = LoggerFactory.getLogger(SolrTemplate.class);

    /**
     * The single server connection used by every method; it is set once in the constructor and
     * never replaced.
     */
    private final SolrServer solrServer;

    /**
     * Guards optimize only: tryLock makes a second concurrent optimize call return false at once
     * instead of queueing another optimize run.
     */
    private final transient ReentrantLock monitor = new ReentrantLock();

    public SolrTemplate(SolrServer solrServer) {
        this.solrServer = (SolrServer) TenforceException.failIfNull(solrServer, "param solrServer must not be null");
    }

    /**
     * Offset 0 and rows 0 make Solr return no documents but still report numFound, the total match
     * count; these values are written into the caller's query.
     */
    public long getCount(SolrQuery solrQuery) {
        return execute(solrQuery, 0, 0, new QueryResponseCallbackHandler<Long>() {
            @Override
            public Long processQueryResponse(final QueryResponse queryResponse) {
                return queryResponse.getResults().getNumFound();
            }
        });
    }

    /**
     * Sends text as spellcheck.q to the request handler named by suggester via qt, then flattens
     * the alternatives of every suggestion into one list in response order; duplicates across
     * suggestions are kept.
     */
    public Collection<String> findKeywords(final String suggester, final String text) {
        final QueryResponseCallbackHandler<Collection<String>> handler = new QueryResponseCallbackHandler<Collection<String>>() {
            @Override
            public Collection<String> processQueryResponse(final QueryResponse queryResponse) {

                final SpellCheckResponse spellCheckResponse = queryResponse.getSpellCheckResponse();
                final List<SpellCheckResponse.Suggestion> suggestions = spellCheckResponse.getSuggestions();
                final List<String> keywords = new ArrayList<>();

                for (final SpellCheckResponse.Suggestion suggestion : suggestions) {
                    keywords.addAll(suggestion.getAlternatives());
                }

                return keywords;
            }
        };

        SolrQuery solrQuery = new SolrQuery();
        solrQuery.set("spellcheck.q", text);
        solrQuery.set("qt", suggester);
        return execute(solrQuery, handler);
    }

    /**
     * Lists the distinct indexed values of one field by faceting over all documents.
     */
    public Collection<String> findDistinctFacetValues(final Field facetField) {
        TenforceException.when(facetField == null, "param facetField must not be null");

        final QueryResponseCallbackHandler<Collection<String>> handler = new QueryResponseCallbackHandler<Collection<String>>() {
            @Override
            public Collection<String> processQueryResponse(final QueryResponse queryResponse) {

                // The facet is looked up under the same name that was requested in facet.field; a
                // missing facet is reported with that field name.
                FacetField facet = queryResponse.getFacetField(facetField.name());
                TenforceException.when(facet == null, "facet field '{}' does not exist", facetField.name());

                List<FacetField.Count> facetCount = facet.getValues();
                // A set, so each term appears once; HashSet keeps no order, so Solr's facet count
                // order is lost.
                final Set<String> values = new HashSet<>(facetCount.size());

                for (FacetField.Count count : facetCount) {
                    values.add(count.getName());
                }

                return values;
            }
        };

        SolrQuery solrQuery = new SolrQuery();
        solrQuery.setQuery("*:*");
        solrQuery.setFacet(true);
        solrQuery.setParam("facet.field", facetField.name());
        // A negative limit returns every distinct value, not only Solr's default top 100.
        solrQuery.setFacetLimit(-1);
        // No documents are needed, only the facet counts, so rows is 0.
        solrQuery.setRows(0);
        return execute(solrQuery, handler);

    }

    /**
     * Offset and rows are null, so the start and rows already on solrQuery are used unchanged.
     */
    public List<Map<String, Object>> query(SolrQuery solrQuery, String... fields) {
        return query(solrQuery, null, null, fields);
    }

    /**
     * Fetches only one field and unwraps it from each row map. The cast is unchecked, so the
     * element type rests on the Field's type parameter matching what Solr stores, and a document
     * without the field contributes null.
     */
    public <T> List<T> query(SolrQuery solrQuery, Integer offset, Integer rows,
            Field<T> field) {
        String fieldName = field.name();
        List<Map<String, Object>> maps = query(solrQuery, offset, rows, fieldName);
        List<T> result = new ArrayList<T>();
        for (Map<String, Object> map : maps) {
            result.add((T) map.get(fieldName));
        }
        return result;
    }

    public List<Map<String, Object>> query(SolrQuery solrQuery, Integer offset, Integer rows,
            final String... fields) {
        TenforceException.when(fields == null, "param fields must not be null");
        // Replaces the field list (fl) on the caller's query so that Solr returns only these
        // fields.
        solrQuery.setFields(fields);
        SolrDocumentHandler<Map<String, Object>> handler = new SolrDocumentHandler<Map<String, Object>>() {
            @Override
            public Map<String, Object> handle(final SolrDocument solrDocument) {
                // Every requested name becomes a key even when the document lacks it: fields URI
                // and type on a document holding only URI give {URI=..., type=null}.
                Map<String, Object> valueMap = new HashMap<String, Object>(
                        fields.length);
                for (String field : fields) {
                    valueMap.put(field, solrDocument.getFieldValue(field));
                }
                return valueMap;
            }
        };

        return execute(solrQuery, offset, rows, handler);

    }

    public <T> List<T> execute(SolrQuery solrQuery, final SolrDocumentHandler<T> solrDocumentHandler) {
        return execute(solrQuery, null, null, solrDocumentHandler);
    }

    /**
     * Bottom rung for per-document mapping: the list keeps Solr's ranking order and has one entry
     * per returned document, not per match found.
     */
    public <T> List<T> execute(SolrQuery solrQuery, Integer offset, Integer rows,
            final SolrDocumentHandler<T> solrDocumentHandler) {
        SolrDocumentListCallbackHandler<List<T>> handler = new SolrDocumentListCallbackHandler<List<T>>() {
            @Override
            public List<T> processSolrDocumentList(final SolrDocumentList solrDocumentList) {
                final List<T> result = new ArrayList<>(solrDocumentList.size());

                for (SolrDocument solrDocument : solrDocumentList) {
                    result.add(solrDocumentHandler.handle(solrDocument));
                }
                return result;
            }
        };

        return execute(solrQuery, offset, rows, handler);
    }

    public <T> T execute(SolrQuery solrQuery, final SolrDocumentListCallbackHandler<T> docListCallbackHandler) {
        return execute(solrQuery, null, null, docListCallbackHandler);
    }

    public <T> T execute(SolrQuery solrQuery, Integer offset, Integer rows,
            final SolrDocumentListCallbackHandler<T> docListCallbackHandler) {
        QueryResponseCallbackHandler<T> handler = new QueryResponseCallbackHandler<T>() {
            @Override
            public T processQueryResponse(final QueryResponse response) {
                // Only response.getResults() is passed on, so the handler sees just the returned
                // page of documents, never facets or spellcheck data.
                return docListCallbackHandler.processSolrDocumentList(response.getResults());
            }
        };

        return execute(solrQuery, offset, rows, handler);
    }

    public <T> T execute(SolrQuery solrQuery,
            final QueryResponseCallbackHandler<T> queryResponseCallbackHandler) {
        return execute(solrQuery, null, null, queryResponseCallbackHandler);
    }

    public <T> T execute(SolrQuery solrQuery, Integer offset, Integer rows,
            final QueryResponseCallbackHandler<T> queryResponseCallbackHandler) {
        // All typed query paths end here: the raw response from execute(query, offset, rows) goes
        // to the handler, and the handler's value is returned as is.
        return queryResponseCallbackHandler.processQueryResponse(execute(solrQuery, offset, rows));
    }

    /**
     * Returns the requested fields of the document whose searchField equals searchValue, or null
     * when nothing matches.
     */
    @Nullable
    public Map<String, Object> findFieldsByField(final Field<?> searchField, final String searchValue,
            final Field<?>... fields) {
        final SolrQuery solrQuery = new SolrQuery(SolrQueryUtils.findByField(searchField, searchValue))
                .setRows(2);
        for (final Field<?> field : fields) {
            solrQuery.addField(field.name());
        }
        // The overload with null offset and rows keeps the two-row limit set above.
        final List<Map<String, Object>> result = query(solrQuery,
                (String[]) Arrays2.transform(fields, FieldToNameFunction.field2NameFunction));
        // Duplicates are logged but not rejected: the first document in Solr's order is still
        // returned.
        if (result.size() > 1) {
            log.error("More than 1 result found for solr query by {}: '{}'",
                    searchField.name(), searchValue);
        }
        return (result.isEmpty() ? null : result.get(0));
    }

    public QueryResponse execute(SolrQuery solrQuery, Integer offset, Integer rows) {

        // Only non-null values are written, so a null keeps whatever start or rows the query
        // already holds.
        setQueryOptions(solrQuery, offset, rows);

        return execute(solrQuery);
    }

    public QueryResponse execute(SolrQuery solrQuery) {
        try {
            log.debug("execute solr query [{}]", solrQuery);
            return solrServer.query(solrQuery);
        } catch (final SolrServerException e) {
            throw new TenforceException(e, "Query execution failed: {}. Query [{}] - Filters [{}]",
                    e.getMessage(),
                    solrQuery.getQuery(),
                    StringUtils.join(solrQuery.getFilterQueries(), " , "));

        }

    }

    private void setQueryOptions(SolrQuery solrQuery, Integer offset, Integer rows) {
        if (offset != null) {
            solrQuery.setStart(offset);
        }
        if (rows != null) {
            solrQuery.setRows(rows);
        }
    }

    public void add(SolrInputDocument solrInputDocument) {
        try {
            solrServer.add(solrInputDocument);
        } catch (final SolrServerException e) {
            throw new TenforceException(e, "solr server exception during add: {}",
                    e.getMessage());
        } catch (final IOException e) {
            throw new TenforceException(e, "i/o exception during solr add: {}",
                    e.getMessage());
        }
    }

    public void add(Collection<SolrInputDocument> solrInputDocuments) {
        try {
            // An empty collection is skipped without contacting the server.
            if (!solrInputDocuments.isEmpty()) {
                solrServer.add(solrInputDocuments);
            }

        } catch (final SolrServerException e) {
            throw new TenforceException(e, "solr server exception during add: {}",
                    e.getMessage());
        } catch (final IOException e) {
            throw new TenforceException(e, "i/o exception during solr add: {}",
                    e.getMessage());
        }
    }

    public void commit() {
        try {

            solrServer.commit();

        } catch (final SolrServerException e) {
            throw new TenforceException(e, "solr server exception during commit: {}",
                    e.getMessage());
        } catch (final IOException e) {
            throw new TenforceException(e, "i/o exception during solr commit: {}",
                    e.getMessage());
        }
    }

    public void deleteByUri(final String uri) {
        try {
            // The uri is used as the document's unique key value; any exception, checked or
            // runtime, is wrapped together with the uri.
            solrServer.deleteById(uri);
        } catch (final Exception e) {
            throw new TenforceException(e, "Exception during delete of '{}'", uri);
        }
    }

    public void deleteByQuery(final String query) {
        try {
            // Every document matching the Solr query string is removed; failures are wrapped
            // together with the query.
            solrServer.deleteByQuery(query);
        } catch (final Exception e) {
            throw new TenforceException(e, "Exception during delete query '{}'", query);
        }
    }

    /**
     * Returns false without waiting when another thread is already optimizing through this
     * template, and true once the server finishes. The finally releases the lock on success and on
     * failure alike.
     */
    public boolean optimize() {
        if (!monitor.tryLock()) {
            return false;
        }
        try {
            log.info("Execute solr optimize...");
            solrServer.optimize();
            log.info("Solr optimize done...");
            return true;
        } catch (final SolrServerException | IOException e) {
            throw new TenforceException(e, "Exception during optimize.");
        } finally {
            monitor.unlock();
        }
    }

    public void closeQuietly() {
        try {
            if (solrServer != null) {
                solrServer.shutdown();
            }
        } catch (final RuntimeException e) {
            log.warn(e.getMessage(), e);
        }
    }

}
