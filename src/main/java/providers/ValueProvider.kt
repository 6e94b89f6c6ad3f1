/*
 * A marker interface with no members; ProviderBinding holds one under a kind.
 */
package providers

interface ValueProvider
