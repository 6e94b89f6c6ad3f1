package bindings

import providers.ValueProvider

/** Binds a provider under a binding kind. */
class ProviderBinding(val provider: ValueProvider, val kind: Int)
