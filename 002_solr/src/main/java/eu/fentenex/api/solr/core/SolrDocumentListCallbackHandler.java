package eu.fentenex.api.solr.core;

import org.apache.solr.common.SolrDocumentList;

/**
 * Processes a list of solr document.
 */
public interface SolrDocumentListCallbackHandler<T>
{

    /**
     * Receives a whole result list at once and returns the handler's result.
     */
    T processSolrDocumentList(SolrDocumentList solrDocumentList);
}
