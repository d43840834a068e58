/**
 * Stand-in for the chassis module com.e1c.chassis.app.security.auth.api.
 */
module com.e1c.chassis.app.security.auth.api
{
	requires transitive com.e1c.chassis.config;
	requires com.fasterxml.jackson.annotation;

	exports com.e1c.chassis.app.security.auth.config;
	exports com.e1c.chassis.app.security.auth.api.store;
}
