/**
 * Provides authentication domain configuration for the 1C:User-Manager application.
 */
module com.e1c.g5rt.usermanager.auth
{
	requires com.e1c.chassis.app.lifecycle.api;
	requires com.e1c.chassis.app.security.auth.api;
	requires com.e1c.chassis.config;
	requires com.e1c.chassis.app.config.app.api;
	requires com.e1c.g5rt.usermanager.config;
	requires com.e1c.g5rt.usermanager.instance.lifecycle;
	requires com.e1c.g5rt.usermanager.espi;
	requires com.e1c.g5.i18n;
	// Transitive, so modules that read this one also read the annotations module, such as the one
	// behind @Nonnull.
	requires transitive com.e1c.annotations;
	requires spring.beans;
	requires spring.context;
	requires spring.core;

	// Opens the internal package for reflection so that Spring can create the package-private
	// @Component class through its package-private constructor.
	opens com.e1c.g5rt.usermanager.auth.internal to com.e1c.chassis.app.lifecycle, spring.beans, spring.context, spring.core;
}
