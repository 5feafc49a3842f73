/*
 * Pins the exact Solr field names that SolrDynamicFields and EscoFields build from views,
 * identifier prefixes, relationship URIs and suffixes, and the TenforceException messages for
 * inputs they refuse. Indexed documents and queries depend on these names, so a change to any of
 * them must be matched here.
 */
package eu.fentenex.api.impl.solr.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.tenforce.exception.TenforceException;

import eu.fentenex.api.solr.model.EscoFields;
import eu.fentenex.api.view.IdentifierPrefix;
import eu.fentenex.api.view.View;

import org.junit.Test;

public class SolrDynamicFieldsTest {

	@Test
	public void namesViewFields() {
		assertEquals("view_list", SolrDynamicFields.viewField(View.list).name());
		// The expected name joins the tree view field name with the concept scheme URI in an
		// encoded form, so any change to that encoding renames the indexed field.
		assertEquals("view_tree_http3A2F2Fdata.europa.eu2Fesco2FConceptScheme2FISCO",
				SolrDynamicFields.conceptSchemeEncodedViewField(SolrDynamicFields.viewField(View.tree), View.tree,
						"http://data.europa.eu/esco/ConceptScheme/ISCO").name());
		try {
			// A blank scheme of one space counts as missing and is refused, and the message names
			// the view rather than the field passed in.
			SolrDynamicFields.conceptSchemeEncodedViewField(EscoFields.dynamicView, View.tree, " ");
			fail();
		} catch (final TenforceException e) {
			assertEquals("No conceptScheme specified to index view 'tree'", e.getMessage());
		}
	}

	@Test
	public void namesIdentifierFields() {
		assertEquals("id_ESCO_ITM", SolrDynamicFields.idField(IdentifierPrefix.escoItm).name());
		// Identifier prefixes map to names that differ from the enum constant's own name: escoItm
		// gives ESCO_ITM and Iso639_2T gives ISO_639_2T.
		assertEquals("id_ISO_639_2T", SolrDynamicFields.idField(IdentifierPrefix.Iso639_2T).name());
		assertEquals("notation_ESCO-CTC", SolrDynamicFields.notationField(IdentifierPrefix.escoCtc).name());
		// Notation names keep characters such as '-', '+' and '.' in the prefix part, unlike the
		// underscores of the id names.
		assertEquals("notation_ISO+639.1", SolrDynamicFields.notationField(IdentifierPrefix.Iso639_1).name());
		// A null prefix returns the shared skos_notation field itself, so the check is by
		// identity.
		assertSame(EscoFields.skos_notation, SolrDynamicFields.notationField(null));
	}

	@Test
	public void namesRelationshipFields() {
		// Only the part after '#' is used, with the hyphen dropped, so has-Skill becomes hasSkill.
		assertEquals("relation_to_hasSkill",
				SolrDynamicFields.relationshipFieldTo("http://data.europa.eu/esco/RelationshipType#has-Skill").name());
		assertEquals("relation_from_isEssentialFor",
				SolrDynamicFields.relationshipFieldFrom("http://data.europa.eu/esco/model#isEssentialFor").name());
		// A blank URI is not refused but yields the 'undefined' relation field.
		assertEquals("relation_to_undefined", SolrDynamicFields.relationshipFieldTo(" ").name());
		try {
			// A URI outside the accepted namespaces is refused even though its fragment would make
			// a valid relation name.
			SolrDynamicFields.relationshipFieldFrom("http://example.org/model#hasSkill");
			fail();
		} catch (final TenforceException e) {
			assertEquals("Unsupported relation to index 'http://example.org/model#hasSkill'", e.getMessage());
		}
	}

	@Test
	public void escoFieldsNamesWithSuffixes() {
		assertEquals("view_list_en", EscoFields.viewField("list", "en").name());
		// A blank suffix is dropped together with its underscore.
		assertEquals("view_list", EscoFields.viewField("list", " ").name());
		assertEquals("id_en", EscoFields.idField("en").name());
		assertEquals("notation_en", EscoFields.notationField("en").name());
		// An empty notation suffix returns skos_notation itself rather than a new field.
		assertSame(EscoFields.skos_notation, EscoFields.notationField(""));
	}
}
