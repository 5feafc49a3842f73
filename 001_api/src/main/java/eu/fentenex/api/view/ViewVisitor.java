/*
 * One callback per View constant; View.accept calls the matching one and returns its result.
 */
package eu.fentenex.api.view;

public interface ViewVisitor<IN, OUT> {
	OUT visitReference(IN input);

	OUT visitContext(IN input);

	OUT visitList(IN input);

	OUT visitDetail(IN input);

	OUT visitTree(IN input);

	OUT visitHierarchy(IN input);

	OUT visitTranslation(IN input);

}
