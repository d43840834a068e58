/**
 * Provides the user manager's server lifecycle log.
 */
module com.e1c.g5rt.usermanager.instance.lifecycle
{
	requires transitive org.slf4j;

	exports com.e1c.g5rt.usermanager.instance.lifecycle;
}
