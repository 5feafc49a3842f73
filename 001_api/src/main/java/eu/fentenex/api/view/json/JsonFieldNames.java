/*
 * Holds compile-time String constants used as field names, grouped by topic; the class is abstract
 * and has no instance members, so it serves only as a namespace. Each value equals its constant's
 * identifier except prefXlabel and broaderUri. Because the fields are static final String
 * constants, the Java compiler inlines their values into the classes that use them, so changing a
 * value requires those classes to be recompiled.
 */
package eu.fentenex.api.view.json;

public abstract class JsonFieldNames {
	/**
	 * Renaming a constant keeps the string it stands for; only editing the quoted value changes
	 * the name other code sees.
	 */
	public final static String role = "role";

	public final static String relatedTo = "relatedTo";
	public final static String isRelationshipFor = "isRelationshipFor";
	public final static String qualification = "qualification";
	public final static String refersConcept = "refersConcept";

	public final static String languageCode = "languageCode";
	public final static String languageName = "languageName";
	public final static String supportedLanguage = "supportedLanguage";
	public final static String editable = "editable";
	public final static String contributor = "contributor";
	public final static String author = "author";
	public final static String primarySource = "primarySource";
	public final static String owner = "owner";
	public final static String export = "export";
	/**
	 * Values are case-sensitive, so hasPolyHierarchy and a lookup spelled haspolyhierarchy name
	 * different keys.
	 */
	public final static String hasPolyHierarchy = "hasPolyHierarchy";

	public final static String typedLabel = "typedLabel";

	public final static String awardingBodyDescription = "awardingBodyDescription";
	public final static String literalForm = "literalForm";
	public final static String expirationPeriod = "expirationPeriod";
	public final static String isIndirect = "isIndirect";
	public final static String skillType = "skillType";
	public final static String proposedISCOGroup = "proposedISCOGroup";
	public final static String relevantURI = "relevantURI";

	// GUI related
	public final static String members = "members";
	public final static String topMembers = "topMembers";
	public final static String memberList = "memberList";
	public final static String subject = "subject";

	// Propositions
	public final static String facet = "facet";
	/**
	 * hasRelationship, hasRelationshipList and hasRelationshipType share one stem; a List variant
	 * also exists for member and topConcept.
	 */
	public final static String hasRelationship = "hasRelationship";
	public final static String hasRelationshipList = "hasRelationshipList";
	public final static String hasRelationshipType = "hasRelationshipType";
	public final static String replaces = "replaces";
	public final static String replacedBy = "replacedBy";
	public final static String relatedMatch = "relatedMatch";
	public final static String relationship = "relationship";
	public final static String concept = "concept";

	public final static String releasedWithVersion = "releasedWithVersion";

	public final static String memberOfIscoGroup = "memberOfIscoGroup";

	public final static String narrowMatch = "narrowMatch";
	public final static String broadMatch = "broadMatch";
	public final static String closeMatch = "closeMatch";
	public final static String exactMatch = "exactMatch";

	public final static String related = "related";
	public final static String narrower = "narrower";
	public final static String narrowerCount = "narrowerCount";
	public final static String broaderTransitive = "broaderTransitive";
	public final static String broader = "broader";
	/**
	 * Same string as broader above, so if both are used as keys in one map the later put replaces
	 * the earlier value.
	 */
	public final static String broaderUri = "broader";
	public final static String editorialNote = "editorialNote";
	public final static String changeNote = "changeNote";
	public final static String historyNote = "historyNote";
	public final static String definition = "definition";
	public final static String regulatedProfessionNote = "regulatedProfessionNote";
	public final static String scopeNote = "scopeNote";
	public final static String hiddenXLabel = "hiddenXLabel";
	/**
	 * hiddenXLabel and hiddenLabel, like the altLabel and prefLabel pairs, differ only by the X
	 * infix, so a typo there silently selects the other key.
	 */
	public final static String hiddenLabel = "hiddenLabel";
	public final static String altXLabel = "altXLabel";

	public final static String altLabel = "altLabel";

	/**
	 * The identifier spells Xlabel with a lowercase l while the value uses XLabel, the same casing
	 * as hiddenXLabel and altXLabel.
	 */
	public final static String prefXlabel = "prefXLabel";

	public final static String prefLabel = "prefLabel";

	public final static String title = "title";
	public final static String modified = "modified";
	public final static String status = "status";
	public final static String editorialStatus = "editorialStatus";

	public final static String approvedForRelease = "approvedForRelease";
	public final static String referenceLanguage = "referenceLanguage";

	public final static String identifier = "identifier";
	public final static String notation = "notation";
	public final static String description = "description";

	/**
	 * TypedLiteral properties
	 */
	public final static String value = "value";
	/**
	 * value and datatype share names with the getValue and getDatatype methods of
	 * RelatedContext.TypedValue.
	 */
	public final static String datatype = "datatype";

	/**
	 * inScheme, type and, above, broader, broaderTransitive, narrower, related, subject,
	 * identifier and notation use the same words as the RelatedContext getters.
	 */
	public final static String inScheme = "inScheme";
	public final static String topConceptOf = "topConceptOf";
	public final static String topConcepts = "topConcepts";
	public final static String topConceptList = "topConceptList";
	public final static String type = "type";

	public final static String language = "language";
	public final static String uri = "uri";
	public final static String origin = "origin";
	public final static String plusUse = "plusUse";
	public final static String plusUF = "plusUF";
	/**
	 * subordinateArray is the only name with an Array suffix; plusUse and plusUF appear again
	 * below with a Term suffix in the bron-only group.
	 */
	public final static String subordinateArray = "subordinateArray";

	public final static String constructedFrom = "constructedFrom";
	public final static String hasFacet = "hasFacet";
	public final static String hasWorkContext = "hasWorkContext";
	public final static String hasDivisionCharacteristic = "hasDivisionCharacteristic";

	/**
	 * bron only properties, DOT not use in UI
	 */
	public final static String superOrdinate = "superOrdinate";
	/**
	 * bron only properties, DOT not use in UI
	 */
	public final static String labelFor = "labelFor";

	/**
	 * bron only properties, DOT not use in UI
	 */
	public final static String plusUFTerm = "plusUFTerm";
	/**
	 * bron only properties, DOT not use in UI
	 */
	public final static String plusUseTerm = "plusUseTerm";

	public final static String name = "name";
	public final static String nick = "nick";
	public final static String mbox = "mbox";
	public final static String website = "website";
	public final static String phone = "phone";

	/**
	 * Same word as the schemaScope parameter of the EscoServiceApi methods.
	 */
	public final static String schemaScope = "schemaScope";

}
