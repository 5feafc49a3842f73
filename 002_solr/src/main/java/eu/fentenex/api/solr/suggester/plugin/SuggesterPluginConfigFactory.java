/*
 * Maps each Suggester to its plug-in configuration, which pairs a suggest field with a request
 * handler path. Callers invoke suggester.accept(factory, null). The constant's accept calls the
 * matching visit method, which ignores the Void input and returns a configuration built when the
 * factory was constructed. Each instance holds its own fifteen immutable configurations, so
 * repeated visits on one factory return the same object. The shared static instance avoids
 * building the configurations again.
 */
package eu.fentenex.api.solr.suggester.plugin;

import eu.fentenex.api.solr.core.Field;
import eu.fentenex.api.solr.model.EscoFields;
import eu.fentenex.api.solr.suggester.SuggesterVisitor;

/**
 * <p>
 * The configuration of the suggesters as a visitor of the {@link eu.fentenex.api.solr.suggester.Suggester} enumeration.
 * The goal is to associate a {@link eu.fentenex.api.solr.suggester.Suggester} to a generic configuration object
 * ({@link SuggesterPluginConfig}) so that the rest of the architecture only deals with that.
 * </p>
 */
public class SuggesterPluginConfigFactory implements SuggesterVisitor<Void, SuggesterPluginConfig> {
    /**
     * If unique instance of this factory is needed, you can use this one
     */
    public static final SuggesterPluginConfigFactory visitor = new SuggesterPluginConfigFactory();

    /**
     * These fields are built once per factory instance during construction. Each one pairs a field
     * from EscoFields with a handler path that starts with a slash and names the same suggester,
     * for example skill_male_suggest with /skillMaleSuggest.
     */
    private final SuggesterPluginConfigImpl occupationSkillPluginConfig =
            new SuggesterPluginConfigImpl(EscoFields.occupation_skill_suggest, "/occupationSkillSuggest");
    private final SuggesterPluginConfigImpl occupationSkillMalePluginConfig =
            new SuggesterPluginConfigImpl(EscoFields.occupation_skill_male_suggest, "/occupationSkillMaleSuggest");
    private final SuggesterPluginConfigImpl occupationSkillFemalePluginConfig =
            new SuggesterPluginConfigImpl(EscoFields.occupation_skill_female_suggest, "/occupationSkillFemaleSuggest");
    private final SuggesterPluginConfigImpl occupationSkillNeutralPluginConfig =
            new SuggesterPluginConfigImpl(EscoFields.occupation_skill_neutral_suggest, "/occupationSkillNeutralSuggest");
    private final SuggesterPluginConfigImpl occupationPluginConfig =
            new SuggesterPluginConfigImpl(EscoFields.occupation_suggest, "/occupationSuggest");
    private final SuggesterPluginConfigImpl occupationMalePluginConfig =
            new SuggesterPluginConfigImpl(EscoFields.occupation_male_suggest, "/occupationMaleSuggest");
    private final SuggesterPluginConfigImpl occupationFemalePluginConfig =
            new SuggesterPluginConfigImpl(EscoFields.occupation_female_suggest, "/occupationFemaleSuggest");
    private final SuggesterPluginConfigImpl occupationNeutralPluginConfig =
            new SuggesterPluginConfigImpl(EscoFields.occupation_neutral_suggest, "/occupationNeutralSuggest");
    private final SuggesterPluginConfigImpl skillPluginConfig =
            new SuggesterPluginConfigImpl(EscoFields.skill_suggest, "/skillSuggest");
    private final SuggesterPluginConfigImpl skillMalePluginConfig =
            new SuggesterPluginConfigImpl(EscoFields.skill_male_suggest, "/skillMaleSuggest");
    private final SuggesterPluginConfigImpl skillFemalePluginConfig =
            new SuggesterPluginConfigImpl(EscoFields.skill_female_suggest, "/skillFemaleSuggest");
    private final SuggesterPluginConfigImpl skillNeutralPluginConfig =
            new SuggesterPluginConfigImpl(EscoFields.skill_neutral_suggest, "/skillNeutralSuggest");
    private final SuggesterPluginConfigImpl qualificationPluginConfig =
            new SuggesterPluginConfigImpl(EscoFields.qualification_suggest, "/qualificationSuggest");
    private final SuggesterPluginConfigImpl awardingBodyPluginConfig =
            new SuggesterPluginConfigImpl(EscoFields.awardingbody_suggest, "/awardingBodySuggest");
    private final SuggesterPluginConfigImpl locationPluginConfig =
            new SuggesterPluginConfigImpl(EscoFields.location_suggest, "/locationSuggest");

    //
    // Visitor implementation
    //

    @Override
    public SuggesterPluginConfig visitOccupationSkill(Void aVoid) {
        // Returns the prebuilt object rather than a new one, so every call on one factory gives
        // the same configuration. The argument is never read.
        return occupationSkillPluginConfig;
    }

    @Override
    public SuggesterPluginConfig visitOccupationSkillMale(Void aVoid) {
        return occupationSkillMalePluginConfig;
    }

    @Override
    public SuggesterPluginConfig visitOccupationSkillFemale(Void aVoid) {
        return occupationSkillFemalePluginConfig;
    }

    @Override
    public SuggesterPluginConfig visitOccupationSkillNeutral(Void aVoid) {
        return occupationSkillNeutralPluginConfig;
    }

    @Override
    public SuggesterPluginConfig visitOccupation(Void aVoid) {
        return occupationPluginConfig;
    }

    @Override
    public SuggesterPluginConfig visitOccupationMale(Void aVoid) {
        // For example, Suggester.OccupationMale.accept(visitor, null) arrives here and yields the
        // configuration whose search handler is /occupationMaleSuggest.
        return occupationMalePluginConfig;
    }

    @Override
    public SuggesterPluginConfig visitOccupationFemale(Void aVoid) {
        return occupationFemalePluginConfig;
    }

    @Override
    public SuggesterPluginConfig visitOccupationNeutral(Void aVoid) {
        return occupationNeutralPluginConfig;
    }

    @Override
    public SuggesterPluginConfig visitSkill(Void aVoid) {
        return skillPluginConfig;
    }

    @Override
    public SuggesterPluginConfig visitSkillMale(Void aVoid) {
        return skillMalePluginConfig;
    }

    @Override
    public SuggesterPluginConfig visitSkillFemale(Void aVoid) {
        return skillFemalePluginConfig;
    }

    @Override
    public SuggesterPluginConfig visitSkillNeutral(Void aVoid) {
        return skillNeutralPluginConfig;
    }

    @Override
    public SuggesterPluginConfig visitQualification(Void aVoid) {
        return qualificationPluginConfig;
    }

    @Override
    public SuggesterPluginConfig visitAwardingBody(Void aVoid) {
        return awardingBodyPluginConfig;
    }

    @Override
    public SuggesterPluginConfig visitLocation(Void aVoid) {
        return locationPluginConfig;
    }

    /**
     * Immutable holder behind the SuggesterPluginConfig interface. Its private constructor can be
     * called only from the enclosing factory, and there only the field initialisers create
     * instances.
     */
    private static class SuggesterPluginConfigImpl implements SuggesterPluginConfig {
        private final Field suggesterField;
        private final String searchHandler;

        /**
         * Keeps both arguments unchanged and does not check them, so the getters return exactly
         * what the field initialisers passed.
         */
        private SuggesterPluginConfigImpl(Field suggesterField, String searchHandler) {
            this.suggesterField = suggesterField;
            this.searchHandler = searchHandler;
        }

        @Override
        public Field getSuggesterField() {
            return suggesterField;
        }

        /**
         * Returns the path string as stored, leading slash included, for example /locationSuggest
         * for Location.
         */
        @Override
        public String getSearchHandler() {
            return searchHandler;
        }
    }
}
