/*
 * Runtime-retained injection qualifier for fields and methods that selects one of four data
 * sources; each Source constant fixes the JNDI name returned by getJndiName.
 */
package eu.fentenex.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Qualifier
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DatabaseSource {

	// No default, so every use must name a Source.
	Source value();

	public enum Source {
		configuration("jdbc/EscoConfiguration"),
		ingest("jdbc/EscoIngest"),
		portal("jdbc/EscoPool"),
		consultation("jdbc/EscoConsultation");

		private final String jndiName;

		private Source(final String jndiName) {
			this.jndiName = jndiName;
		}

		public String getJndiName() {
			return jndiName;
		}
	}
}
