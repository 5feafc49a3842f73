/*
 * Checks the round trip between Suggester constants and their URIs through uriValueOf and the two
 * conversion functions. It also checks that each suggester's config from
 * SuggesterPluginConfigFactory.visitor names its own suggest field and search handler. uriValueOf
 * and suggesterToUri give null for null or unknown input, whereas uriToSuggester throws
 * IllegalArgumentException for an unknown URI.
 */
package eu.fentenex.api.solr.suggester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import eu.fentenex.api.solr.model.EscoFields;
import eu.fentenex.api.solr.suggester.plugin.SuggesterPluginConfig;
import eu.fentenex.api.solr.suggester.plugin.SuggesterPluginConfigFactory;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class SuggesterTest {

    @Test
    public void findsSuggesterByUri() {
        for (Suggester suggester : Suggester.values()) {
            // Both lookup paths must return the same constant.
            assertSame(suggester, Suggester.uriValueOf(suggester.getUri()));
            assertSame(suggester, Suggester.uriToSuggester.apply(Suggester.suggesterToUri.apply(suggester)));
        }
        // The URI ends in a short code rather than the constant's name: Skill maps to ".sc".
        assertEquals("http://data.europa.eu/esco/autocompleteSuggester.sc", Suggester.suggesterToUri.apply(Suggester.Skill));
        assertNull(Suggester.uriValueOf("http://data.europa.eu/esco/autocompleteSuggester.x"));
        assertNull(Suggester.uriValueOf(null));
        assertNull(Suggester.suggesterToUri.apply(null));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownUriHasNoSuggester() {
        // Unlike uriValueOf, the function form throws instead of returning null.
        Suggester.uriToSuggester.apply("http://data.europa.eu/esco/autocompleteSuggester.x");
    }

    @Test
    public void configNamesFieldAndHandler() {
        // The config pairs the skill_suggest field with the /skillSuggest handler, and the field
        // is checked by identity.
        SuggesterPluginConfig skill = Suggester.Skill.accept(SuggesterPluginConfigFactory.visitor, null);
        assertSame(EscoFields.skill_suggest, skill.getSuggesterField());
        assertEquals("/skillSuggest", skill.getSearchHandler());
        SuggesterPluginConfig awardingBody = Suggester.AwardingBody.accept(SuggesterPluginConfigFactory.visitor, null);
        assertSame(EscoFields.awardingbody_suggest, awardingBody.getSuggesterField());
        assertEquals("/awardingBodySuggest", awardingBody.getSearchHandler());
        // every suggester has a field and a handler of its own
        Set<Object> seen = new HashSet<Object>();
        for (Suggester suggester : Suggester.values()) {
            SuggesterPluginConfig config = suggester.accept(SuggesterPluginConfigFactory.visitor, null);
            assertTrue(seen.add(config.getSuggesterField()));
            assertTrue(seen.add(config.getSearchHandler()));
        }
    }
}
