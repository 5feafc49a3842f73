/*
 * Runs SolrTemplate against an embedded core named "esco" loaded from the solr.solr.home system
 * property, so the tests go through the real schema, facets and suggest handlers. One template is
 * shared by every test, and the index is wiped and committed before each test so counts start from
 * zero. The tests cover counting, paging, typed field queries, document handlers, lookup by field,
 * distinct facet values, suggestions, deletion and the message for an unreachable server.
 */
package eu.fentenex.api.solr.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.collect.ImmutableSet;
import com.tenforce.exception.TenforceException;

import eu.fentenex.api.solr.model.EscoFields;
import eu.fentenex.api.solr.suggester.Suggester;
import eu.fentenex.api.solr.suggester.plugin.SuggesterPluginConfig;
import eu.fentenex.api.solr.suggester.plugin.SuggesterPluginConfigFactory;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.embedded.EmbeddedSolrServer;
import org.apache.solr.client.solrj.impl.HttpSolrServer;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrInputDocument;
import org.apache.solr.core.CoreContainer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs SolrTemplate against the shipped Solr home, in-process and in RAM.
 */
public class SolrTemplateTest {

    /**
     * Created once in startSolr and closed in stopSolr.
     */
    private static SolrTemplate template;

    @BeforeClass
    public static void startSolr() {
        // The core must be loaded from the home directory before EmbeddedSolrServer is asked for
        // it.
        CoreContainer container = new CoreContainer(System.getProperty("solr.solr.home"));
        container.load();
        template = new SolrTemplate(new EmbeddedSolrServer(container, "esco"));
    }

    @AfterClass
    public static void stopSolr() {
        template.closeQuietly();
    }

    @Before
    public void emptyIndex() {
        // The delete only becomes visible after the commit.
        template.deleteByQuery("*:*");
        template.commit();
    }

    private static SolrInputDocument concept(String uri, String type, String label) {
        SolrInputDocument document = new SolrInputDocument();
        document.addField(EscoFields.uri.name(), uri);
        document.addField(EscoFields.type.name(), type);
        document.addField(EscoFields.prefLabel.name(), label);
        return document;
    }

    /**
     * One document is added alone and two as a list, to use both add overloads. The result is
     * three documents: two skills, and two labelled Java.
     */
    private static void indexSkillsAndOccupation() {
        template.add(concept("s1", "skill", "Java"));
        template.add(Arrays.asList(concept("s2", "skill", "SQL"), concept("o1", "occupation", "Java")));
        template.commit();
    }

    private static SolrQuery byUri() {
        // Sorting by uri makes page and list order deterministic.
        return new SolrQuery("*:*").addSort(EscoFields.uri.name(), SolrQuery.ORDER.asc);
    }

    @Test
    public void indexesAndCounts() {
        indexSkillsAndOccupation();
        // A null query builds *:*, so all three documents count.
        assertEquals(3, template.getCount(SolrQueryUtils.buildSolrQuery(null, null, null)));
        assertEquals(2, template.getCount(SolrQueryUtils.buildSolrQuery(
                SolrQueryUtils.findByField(EscoFields.type, "skill"), null, null)));
    }

    @Test
    public void queriesFieldsDatesAndDocuments() {
        indexSkillsAndOccupation();
        // Sorted by uri the order is o1, s1, s2, so start 1 with one row returns s1: start is a
        // zero-based offset.
        List<Map<String, Object>> page = template.query(byUri(), 1, 1, EscoFields.uri.name(), EscoFields.prefLabel.name());
        assertEquals(1, page.size());
        assertEquals("s1", page.get(0).get(EscoFields.uri.name()));
        // prefLabel comes back as a list even with a single value, while uri comes back as a plain
        // value.
        assertEquals(Collections.singletonList("Java"), page.get(0).get(EscoFields.prefLabel.name()));
        assertEquals(3, template.query(byUri(), EscoFields.uri.name()).size());

        SolrInputDocument modified = concept("m1", "skill", "Modified");
        modified.addField(EscoFields.dcterms_modified.name(), new Date(86400000L));
        template.add(modified);
        template.commit();
        // With a typed field and null start and rows, the values of that field come back directly,
        // here the one stored Date.
        List<Date> dates = template.query(SolrQueryUtils.buildSolrQuery(
                SolrQueryUtils.findByField(EscoFields.uri, "m1"), null, null), null, null, EscoFields.dcterms_modified);
        assertEquals(Collections.singletonList(new Date(86400000L)), dates);

        // The handler maps each result document, and the four uris come back in sort order.
        List<String> uris = template.execute(byUri(), new SolrDocumentHandler<String>() {
            @Override
            public String handle(SolrDocument solrDocument) {
                return (String) solrDocument.getFieldValue(EscoFields.uri.name());
            }
        });
        assertEquals(Arrays.asList("m1", "o1", "s1", "s2"), uris);
    }

    @Test
    public void findsFieldsByField() {
        indexSkillsAndOccupation();
        // Only the requested fields are returned: uri as a string and type as a list.
        Map<String, Object> sql = template.findFieldsByField(EscoFields.prefLabel, "SQL", EscoFields.uri, EscoFields.type);
        assertEquals("s2", sql.get(EscoFields.uri.name()));
        assertEquals(Collections.singletonList("skill"), sql.get(EscoFields.type.name()));
        // No match gives null rather than an empty map.
        assertNull(template.findFieldsByField(EscoFields.prefLabel, "Cobol", EscoFields.uri));
        // two matches: the first is returned
        assertTrue(ImmutableSet.of("s1", "o1").contains(
                template.findFieldsByField(EscoFields.prefLabel, "Java", EscoFields.uri).get(EscoFields.uri.name())));
        // A match with no fields requested gives an empty map, which tells it apart from the null
        // of no match.
        assertEquals(Collections.emptyMap(), template.findFieldsByField(EscoFields.prefLabel, "SQL"));
    }

    @Test
    public void findsDistinctFacetValues() {
        indexSkillsAndOccupation();
        // Three documents give two distinct types.
        assertEquals(ImmutableSet.of("skill", "occupation"), template.findDistinctFacetValues(EscoFields.type));
        try {
            // the response names the facet by its key, not by the field's name
            template.findDistinctFacetValues(new Field<String>("{!key=kind}type"));
            fail();
        } catch (TenforceException e) {
            assertEquals("facet field '{!key=kind}type' does not exist", e.getMessage());
        }
        // more values than Solr's default facet limit of 100
        for (int i = 0; i < 101; i++) {
            template.add(concept("t" + i, "type" + i, "Label"));
        }
        template.commit();
        // The 101 new types plus skill and occupation make 103, so values past the default limit
        // are returned too.
        assertEquals(103, template.findDistinctFacetValues(EscoFields.type).size());
    }

    @Test
    public void everySuggesterFindsKeywordsOfItsField() {
        // For each suggester the one document gets three values in that suggester's field, and
        // only two of them start with the suggester's name.
        SolrInputDocument document = concept("c1", "concept", "Label");
        for (Suggester suggester : Suggester.values()) {
            Field<?> field = suggester.accept(SuggesterPluginConfigFactory.visitor, null).getSuggesterField();
            document.addField(field.name(), suggester.name() + " one");
            document.addField(field.name(), suggester.name() + " two");
            document.addField(field.name(), "Other " + suggester.name());
        }
        template.add(document);
        template.commit();
        for (Suggester suggester : Suggester.values()) {
            SuggesterPluginConfig config = suggester.accept(SuggesterPluginConfigFactory.visitor, null);
            String label = suggester.name().toLowerCase();
            // The prefix is the name plus a space. Only the two values starting with it are
            // suggested, lower-cased and in insertion order, so 'Other ...' is left out.
            assertEquals(suggester.name(), Arrays.asList(label + " one", label + " two"),
                    template.findKeywords(config.getSearchHandler(), suggester.name() + " "));
        }
    }

    @Test
    public void deletesAndOptimizes() {
        indexSkillsAndOccupation();
        // s1 is deleted by uri and o1 by query, which leaves s2 after the commit.
        template.deleteByUri("s1");
        template.deleteByQuery(SolrQueryUtils.findByField(EscoFields.type, "occupation"));
        template.commit();
        List<Map<String, Object>> left = template.query(byUri(), EscoFields.uri.name());
        assertEquals(1, left.size());
        assertEquals("s2", left.get(0).get(EscoFields.uri.name()));
        // optimize reports true on the embedded core.
        assertTrue(template.optimize());
    }

    @Test
    public void failedQueryNamesQueryAndFilters() throws Exception {
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there, so the connection fails.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        SolrTemplate unreachable = new SolrTemplate(new HttpSolrServer("http://127.0.0.1:" + port + "/solr"));
        // an empty collection never reaches the server
        unreachable.add(Collections.<SolrInputDocument>emptyList());
        try {
            unreachable.execute(SolrQueryUtils.buildSolrQuery("type:skill", "inScheme:x", null));
            fail();
        } catch (TenforceException e) {
            // The failure message carries the query and its filter queries in this form.
            assertTrue(e.getMessage(), e.getMessage().contains("Query [type:skill] - Filters [inScheme:x]"));
        } finally {
            unreachable.closeQuietly();
        }
    }
}
