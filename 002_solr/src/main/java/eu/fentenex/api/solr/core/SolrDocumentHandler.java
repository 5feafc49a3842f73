package eu.fentenex.api.solr.core;

import org.apache.solr.common.SolrDocument;

/**
 * Represents a kind of generic handler of one document.
 */
public interface SolrDocumentHandler<T>
{

    /**
     * called for every document of a search answer.
     *
     * @param solrDocument solr document
     *
     * @return result
     */
    T handle(SolrDocument solrDocument);
}
