/**
 * Stand-in for the chassis module com.e1c.g5.i18n.
 */
module com.e1c.g5.i18n
{
	exports com.e1c.g5.i18n;
}
