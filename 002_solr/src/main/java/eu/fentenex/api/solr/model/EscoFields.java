/*
 * Holds the Solr field names used by this module as shared typed Field constants, plus builders
 * for dynamic field names formed from a prefix and a suffix. The Java constant name often differs
 * from the Solr name (skos_notation is "notation", listViewItem is "listView"), so the string
 * given to the constructor is what queries use. Each constant is one shared instance, while every
 * helper call creates a new Field. The class only groups these members and cannot be instantiated.
 */
package eu.fentenex.api.solr.model;

import eu.fentenex.api.solr.core.Field;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class EscoFields {

    public final static Field<String> uri = new Field<String>("URI");
    public final static Field<String> type = new Field<String>("type");

    public final static Field<String> ctcId = new Field<String>("ctc_id");

    /**
     * dcterms_id and dcterms_modified keep their prefix in Solr, while the skos_ constants and
     * dcterms_subject map to bare names such as "notation" or "subject".
     */
    public final static Field<String> dcterms_id = new Field<String>("dcterms_id");
    public final static Field<String> skos_notation = new Field<String>("notation");
    public final static Field<String> skos_inScheme = new Field<String>("inScheme");
    public final static Field<String> dcterms_subject = new Field<String>("subject");
    public final static Field<String> dcterms_subject_broaderTransitives = new Field<String>(
            "subject_broaderTransitives");

    public final static Field<String> skos_topConceptOf = new Field<String>("topConceptOf");
    public final static Field<String> skos_broader = new Field<String>("broader");
    public final static Field<String> skos_broaderTransitive = new Field<String>("broaderTransitive");
    public final static Field<String> skos_narrower = new Field<String>("narrower");
    public final static Field<String> skos_narrowerTransitive = new Field<String>("narrowerTransitive");
    public final static Field<String> skos_related = new Field<String>("related");
    /**
     * The only non-String field here; its type parameter lets the typed query overload cast values
     * to Date.
     */
    public final static Field<Date> dcterms_modified = new Field<Date>("dcterms_modified");

    public final static Field<String> language = new Field<String>("language");
    public final static Field<String> status = new Field<String>("status");

    public final static Field<String> prefLabel = new Field<String>("prefLabel");
    public final static Field<String> altLabel = new Field<String>("altLabel");
    public final static Field<String> hiddenLabel = new Field<String>("hiddenLabel");
    public final static Field<String> altLabelPlus = new Field<String>("altLabelPlus");

    public final static Field<String> facetLabel = new Field<String>("facetLabel");
    public final static Field<String> description = new Field<String>("description");
    public final static Field<String> definition = new Field<String>("definition");
    public final static Field<String> scopeNote = new Field<String>("scopeNote");
    public final static Field<String> historyNote = new Field<String>("historyNote");

    public final static Field<String> shortText = new Field<String>("shortText");
    public final static Field<String> text = new Field<String>("text");
    public final static Field<String> longText = new Field<String>("longText");

    public final static Field<String> prefLabelSort = new Field<String>("prefLabelSort");
    public final static Field<String> prefLabelUpperString = new Field<String>("prefLabelUpperString");
    public final static Field<String> normalizedPrefLabelString = new Field<String>("normalizedPrefLabelString");
    public final static Field<String> prefLabelString = new Field<String>("prefLabelString");
    public final static Field<String> prefLabelStrings = new Field<String>("prefLabelStrings");
    public final static Field<String> broaderTransitives_all = new Field<String>("broaderTransitives_all");

    public final static Field<String> occupation_suggest = new Field<String>("occupation_suggest");
    public final static Field<String> skill_suggest = new Field<String>("skill_suggest");
    public final static Field<String> qualification_suggest = new Field<String>("qualification_suggest");
    public final static Field<String> occupation_skill_suggest = new Field<String>("occupation_skill_suggest");

    public final static Field<String> occupation_male_suggest = new Field<String>("occupation_male_suggest");
    public final static Field<String> skill_male_suggest = new Field<String>("skill_male_suggest");
    public final static Field<String> occupation_skill_male_suggest = new Field<String>("occupation_skill_male_suggest");

    public final static Field<String> occupation_female_suggest = new Field<String>("occupation_female_suggest");
    public final static Field<String> skill_female_suggest = new Field<String>("skill_female_suggest");
    public final static Field<String> occupation_skill_female_suggest = new Field<String>(
            "occupation_skill_female_suggest");

    public final static Field<String> occupation_neutral_suggest = new Field<String>("occupation_neutral_suggest");
    public final static Field<String> skill_neutral_suggest = new Field<String>("skill_neutral_suggest");
    public final static Field<String> occupation_skill_neutral_suggest = new Field<String>(
            "occupation_skill_neutral_suggest");
    public final static Field<String> awardingbody_suggest = new Field<String>("awardingbody_suggest");
    public final static Field<String> location_suggest = new Field<String>("location_suggest");

    /**
     * The Java name listViewItem maps to the Solr name "listView".
     */
    public final static Field<String> listViewItem = new Field<String>("listView");
    public final static Field<String> detailView = new Field<String>("detailView");

    public final static Field<String> fallbackLabel = new Field<String>("fallbackLabel");
    public final static Field<String> referenceLanguage = new Field<String>("referenceLanguage");

    /**
     * Each of these values ends in an underscore, ready to have a name appended, as viewField does
     * with "view_".
     */
    public final static Field<String> dynamicView = new Field<String>("view_");
    public final static Field<String> dynamicTreeView = new Field<String>("view_tree_");
    public final static Field<String> dynamicHierarchyView = new Field<String>("view_hierarchy_");

    public static final Field<String> dynamicRelationFrom = new Field<String>("relation_from_");
    public static final Field<String> dynamicRelationTo = new Field<String>("relation_to_");

    /**
     * Private so the class is never instantiated; all of its members are static.
     */
    private EscoFields() {
        // nothing to do
    }

    /**
     * Builds "view_" + viewName, plus "_" + suffix when the suffix is not blank. viewField("tree",
     * "en") gives "view_tree_en", while a null, empty or whitespace suffix gives "view_tree" with
     * no trailing underscore, unlike the dynamicTreeView constant.
     */
    public static Field<String> viewField(final String viewName, final String suffix) {
        final StringBuilder fieldName = new StringBuilder("view_").append(viewName);
        if (StringUtils.isNotBlank(suffix)) {
            fieldName.append("_").append(suffix);
        }
        return new Field<String>(fieldName.toString());
    }

    public static Field<String> idField(final String suffix) {
        // The suffix is appended unchecked: idField("en") gives "id_en", and a null suffix becomes
        // "id_null" because StringBuilder appends null as text.
        return new Field<String>(new StringBuilder("id_").append(suffix).toString());
    }

    public static Field<String> notationField(final String suffix) {
        // A blank suffix returns the shared skos_notation constant ("notation"); otherwise a new
        // field is built, such as "notation_en" for suffix "en".
        return StringUtils.isBlank(suffix) ? skos_notation : new Field<String>(
                new StringBuilder("notation_").append(suffix).toString());
    }

}
