package eu.fentenex.api.solr.core;

import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;

/**
 * Represents a kind of generic handler of an amount of solr documents.
 */
public interface ExtendedSolrDocumentHandler<T>
{

    /**
     * called for every document of a search answer.
     *
     * @param solrDocument  solr document
     * @param solrDocuments solr document list the document belongs to
     *
     * @return result
     */
    T handle(SolrDocument solrDocument, SolrDocumentList solrDocuments);
}
