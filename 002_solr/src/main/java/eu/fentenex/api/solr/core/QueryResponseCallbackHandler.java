package eu.fentenex.api.solr.core;

import org.apache.solr.client.solrj.response.QueryResponse;

/**
 * Represents a kind of generic Handler.
 */
public interface QueryResponseCallbackHandler<T>
{

    /**
     * Processes given QueryResponse.
     *
     * @param queryResponse the query response
     *
     * @return result of handler
     */
    T processQueryResponse(QueryResponse queryResponse);
}
