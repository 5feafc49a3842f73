/*
 * Declares one method per Suggester constant. Suggester.accept picks which method runs, so an
 * implementation maps each suggester to an OUTPUT from an INPUT without a switch. Adding a method
 * here forces every implementation to handle it.
 */
package eu.fentenex.api.solr.suggester;

public interface SuggesterVisitor<INPUT, OUTPUT> {
	OUTPUT visitOccupationSkill(INPUT input);

	OUTPUT visitOccupationSkillMale(INPUT input);

	OUTPUT visitOccupationSkillFemale(INPUT input);

	OUTPUT visitOccupationSkillNeutral(INPUT input);

	OUTPUT visitOccupation(INPUT input);

	OUTPUT visitOccupationMale(INPUT input);

	OUTPUT visitOccupationFemale(INPUT input);

	OUTPUT visitOccupationNeutral(INPUT input);

	OUTPUT visitSkill(INPUT input);

	OUTPUT visitSkillMale(INPUT input);

	OUTPUT visitSkillFemale(INPUT input);

	OUTPUT visitSkillNeutral(INPUT input);

	OUTPUT visitQualification(INPUT input);

	OUTPUT visitAwardingBody(INPUT input);

	OUTPUT visitLocation(INPUT input);
}
