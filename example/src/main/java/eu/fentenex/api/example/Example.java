/*
 * Indexes one skill document per label argument into the embedded "esco" core and commits. It then
 * prints the skill count, the Skill suggester's keywords for the prefix, the distinct types, and
 * the uri and label of a document found by the first label. The template is closed in finally even
 * when a step throws.
 */
package eu.fentenex.api.example;

import eu.fentenex.api.impl.solr.model.SolrDynamicFields;
import eu.fentenex.api.solr.core.SolrQueryUtils;
import eu.fentenex.api.solr.core.SolrTemplate;
import eu.fentenex.api.solr.model.EscoFields;
import eu.fentenex.api.solr.suggester.Suggester;
import eu.fentenex.api.solr.suggester.plugin.SuggesterPluginConfigFactory;
import eu.fentenex.api.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.solr.client.solrj.embedded.EmbeddedSolrServer;
import org.apache.solr.common.SolrInputDocument;
import org.apache.solr.core.CoreContainer;

/**
 * Indexes skill labels into the shipped Solr home, then counts them, suggests keywords for a prefix,
 * lists the types and looks up the first label. Arguments: a prefix, then one or more labels.
 */
public class Example {

	public static void main(final String[] args) {
		// At least a prefix and one label are needed; otherwise usage is printed and the process
		// exits with status 1.
		if (args.length < 2) {
			System.err.println("arguments: <prefix> <label> [<label> ...]");
			System.exit(1);
		}
		final CoreContainer container = new CoreContainer(System.getProperty("solr.solr.home"));
		container.load();
		final SolrTemplate template = new SolrTemplate(new EmbeddedSolrServer(container, "esco"));
		try {
			final List<SolrInputDocument> skills = new ArrayList<SolrInputDocument>();
			// The loop starts at 1 because args[0] is the prefix, and label i gets a uri ending in
			// i, so two labels give uris ending in 1 and 2.
			for (int i = 1; i < args.length; i++) {
				final SolrInputDocument skill = new SolrInputDocument();
				skill.addField(EscoFields.uri.name(), "http://example.org/skill/" + i);
				skill.addField(EscoFields.type.name(), "skill");
				skill.addField(EscoFields.prefLabel.name(), args[i]);
				// The label also goes into the skill suggest field that the Skill handler
				// searches, and into the list view field.
				skill.addField(EscoFields.skill_suggest.name(), args[i]);
				skill.addField(SolrDynamicFields.viewField(View.list).name(), args[i]);
				skills.add(skill);
			}
			template.add(skills);
			// Without the commit, the count, keywords and lookup below would not see the new
			// documents.
			template.commit();

			System.out.println("count: " + template.getCount(SolrQueryUtils.buildSolrQuery(
					SolrQueryUtils.findByField(EscoFields.type, "skill"), null, null)));
			// The visitor turns the Skill constant into its config, whose search handler is what
			// findKeywords queries.
			final String handler = Suggester.Skill.accept(SuggesterPluginConfigFactory.visitor, null)
					.getSearchHandler();
			System.out.println("keywords for '" + args[0] + "': " + template.findKeywords(handler, args[0]));
			System.out.println("types: " + template.findDistinctFacetValues(EscoFields.type));
			// If several documents share the label, only one of them is returned.
			final Map<String, Object> found = template.findFieldsByField(EscoFields.prefLabel, args[1],
					EscoFields.uri, EscoFields.prefLabel);
			System.out.println("found by label '" + args[1] + "': " + found);
		} finally {
			template.closeQuietly();
		}
	}
}
