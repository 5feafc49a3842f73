/*
 * Lists the fixed set of suggesters, each bound to one URI string, and lets other code choose
 * behaviour per suggester without switching on the enum. Every constant overrides accept to call
 * the matching method of a SuggesterVisitor, passing the caller's input through and returning the
 * visitor's result. URIs map back to constants through a linear search. Two Guava Function
 * constants wrap both directions for use in collection transforms.
 */
package eu.fentenex.api.solr.suggester;

import com.google.common.base.Function;

import javax.annotation.Nullable;

/**
 * Enumeration of the available suggesters
 */
public enum Suggester
{

	/**
	 * Each constant's body only forwards to its own visit method. Because accept is abstract, a
	 * new constant needs its own body here and a new method in SuggesterVisitor, or the enum will
	 * not compile.
	 */
	OccupationSkill("http://data.europa.eu/esco/autocompleteSuggester.occ_sc")
	{
		@Override
		public <INPUT, OUTPUT> OUTPUT accept(SuggesterVisitor<INPUT, OUTPUT> visitor, INPUT input)
		{
			return visitor.visitOccupationSkill(input);
		}
	},

	OccupationSkillFemale("http://data.europa.eu/esco/autocompleteSuggester.occ_sc.f")
	{
		@Override
		public <INPUT, OUTPUT> OUTPUT accept(SuggesterVisitor<INPUT, OUTPUT> visitor, INPUT input)
		{
			return visitor.visitOccupationSkillFemale(input);
		}
	},

	OccupationSkillMale("http://data.europa.eu/esco/autocompleteSuggester.occ_sc.m")
	{
		@Override
		public <INPUT, OUTPUT> OUTPUT accept(SuggesterVisitor<INPUT, OUTPUT> visitor, INPUT input)
		{
			return visitor.visitOccupationSkillMale(input);
		}
	},

	OccupationSkillNeutral("http://data.europa.eu/esco/autocompleteSuggester.occ_sc.n")
	{
		@Override
		public <INPUT, OUTPUT> OUTPUT accept(SuggesterVisitor<INPUT, OUTPUT> visitor, INPUT input)
		{
			return visitor.visitOccupationSkillNeutral(input);
		}
	},

	Occupation("http://data.europa.eu/esco/autocompleteSuggester.occ")
	{
		@Override
		public <INPUT, OUTPUT> OUTPUT accept(SuggesterVisitor<INPUT, OUTPUT> visitor, INPUT input)
		{
			return visitor.visitOccupation(input);
		}
	},

	OccupationMale("http://data.europa.eu/esco/autocompleteSuggester.occ.m")
	{
		@Override
		public <INPUT, OUTPUT> OUTPUT accept(SuggesterVisitor<INPUT, OUTPUT> visitor, INPUT input)
		{
			return visitor.visitOccupationMale(input);
		}
	},

	OccupationFemale("http://data.europa.eu/esco/autocompleteSuggester.occ.f")
	{
		@Override
		public <INPUT, OUTPUT> OUTPUT accept(SuggesterVisitor<INPUT, OUTPUT> visitor, INPUT input)
		{
			return visitor.visitOccupationFemale(input);
		}
	},

	OccupationNeutral("http://data.europa.eu/esco/autocompleteSuggester.occ.n")
	{
		@Override
		public <INPUT, OUTPUT> OUTPUT accept(SuggesterVisitor<INPUT, OUTPUT> visitor, INPUT input)
		{
			return visitor.visitOccupationNeutral(input);
		}
	},

	Skill("http://data.europa.eu/esco/autocompleteSuggester.sc")
	{
		@Override
		public <INPUT, OUTPUT> OUTPUT accept(SuggesterVisitor<INPUT, OUTPUT> visitor, INPUT input)
		{
			return visitor.visitSkill(input);
		}
	},

	SkillMale("http://data.europa.eu/esco/autocompleteSuggester.sc.m")
	{
		@Override
		public <INPUT, OUTPUT> OUTPUT accept(SuggesterVisitor<INPUT, OUTPUT> visitor, INPUT input)
		{
			return visitor.visitSkillMale(input);
		}
	},

	SkillFemale("http://data.europa.eu/esco/autocompleteSuggester.sc.f")
	{
		@Override
		public <INPUT, OUTPUT> OUTPUT accept(SuggesterVisitor<INPUT, OUTPUT> visitor, INPUT input)
		{
			return visitor.visitSkillFemale(input);
		}
	},

	SkillNeutral("http://data.europa.eu/esco/autocompleteSuggester.sc.n")
	{
		@Override
		public <INPUT, OUTPUT> OUTPUT accept(SuggesterVisitor<INPUT, OUTPUT> visitor, INPUT input)
		{
			return visitor.visitSkillNeutral(input);
		}
	},

	Qualification("http://data.europa.eu/esco/autocompleteSuggester.q")
	{
		@Override
		public <INPUT, OUTPUT> OUTPUT accept(SuggesterVisitor<INPUT, OUTPUT> visitor, INPUT input)
		{
			return visitor.visitQualification(input);
		}
	},

	AwardingBody("http://data.europa.eu/esco/autocompleteSuggester.ab")
	{
		@Override
		public <INPUT, OUTPUT> OUTPUT accept(SuggesterVisitor<INPUT, OUTPUT> visitor, INPUT input)
		{
			return visitor.visitAwardingBody(input);
		}
	},

	Location("http://data.europa.eu/esco/autocompleteSuggester.location")
	{
		@Override
		public <INPUT, OUTPUT> OUTPUT accept(SuggesterVisitor<INPUT, OUTPUT> visitor, INPUT input)
		{
			return visitor.visitLocation(input);
		}
	};

	/**
	 * Set once by the constructor. All fifteen constants have different URIs, so uriValueOf can
	 * match at most one of them.
	 */
	protected final String uri;

	private Suggester(String uri)
	{
		this.uri = uri;
	}

	public String getUri()
	{
		return uri;
	}

	/**
	 * Scans values() in declaration order and returns the first constant whose URI equals the
	 * argument, or null when none does. A null argument also yields null, because
	 * String.equals(null) is false. For example, the URI ending in .sc.f gives SkillFemale.
	 */
	public static Suggester uriValueOf(String uri)
	{
		// values() returns a new array on each call, so every lookup copies the fifteen constants
		// and makes up to fifteen string comparisons.
		for (Suggester suggester : values())
		{
			if (suggester.uri.equals(uri))
			{
				return suggester;
			}
		}

		return null;
	}

	/**
	 * Make the suggester accept a {@link SuggesterVisitor}.
	 */
	public abstract <INPUT, OUTPUT> OUTPUT accept(SuggesterVisitor<INPUT, OUTPUT> visitor, INPUT input);


	/**
	 * Guava helper to convert a suggester instance to its URI
	 */
	public static final Function<Suggester, String> suggesterToUri = new Function<Suggester, String>() {
		@Nullable
		@Override
		public String apply(@Nullable Suggester suggester) {
			// Passes null through instead of throwing, so a null element in a transformed
			// collection becomes a null URI.
			return suggester == null ? null : suggester.getUri();
		}
	};

	/**
	 * Guava helper to convert a URI to its suggester instance
	 */
	public static final Function<String, Suggester> uriToSuggester = new Function<String, Suggester>() {
		@Nullable
		@Override
		public Suggester apply(@Nullable final String suggesterUri) {
			final Suggester suggester = uriValueOf(suggesterUri);

			// Unlike uriValueOf, this function throws IllegalArgumentException for an unknown or
			// null URI. A transform over URIs therefore fails when it reaches an unrecognised
			// entry, rather than producing null elements.
			if (suggester == null) {
				throw new IllegalArgumentException("No suggester found for URI " + suggesterUri);
			}

			return suggester;
		}
	};
}
