/*
 * Read-only description of a concept's surroundings, taken by findConceptsByRelatedContext as
 * search criteria: a label pattern, notations with datatypes, scheme, type and related-concept
 * identifiers, and qualified relations giving direction, type and reference.
 */
package eu.fentenex.api.service;

import java.util.Collection;

public interface RelatedContext {

	String getLabelPattern();

	Collection<? extends TypedValue> getNotation();

	String getIdentifier();

	Collection<String> getInScheme();

	Collection<String> getType();

	Collection<String> getSubject();

	Collection<String> getSubjectTransitive();

	Collection<String> getBroader();

	Collection<String> getBroaderTransitive();

	Collection<String> getNarrower();

	Collection<String> getRelated();

	public Collection<? extends QualifiedRelation> getQualifiedRelation();

	public static interface TypedValue {
		String getValue();

		String getDatatype();
	}

	public static interface QualifiedRelation {
		String getDirection();

		String getRelationType();

		String getReference();
	}
}
