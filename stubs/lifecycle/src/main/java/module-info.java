/**
 * Stand-in for the chassis module com.e1c.chassis.app.lifecycle: starts the plug-in.
 */
module com.e1c.chassis.app.lifecycle
{
	requires com.e1c.chassis.app.config.app.api;
	requires com.e1c.chassis.app.lifecycle.api;
	requires com.e1c.chassis.app.security.auth.api;
	requires spring.beans;
	requires spring.context;
}
