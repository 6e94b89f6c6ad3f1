package descriptors

import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(SealedSerializationApi::class)
/** A built descriptor with its type parameters. */
class BuiltDescriptor(private val original: SerialDescriptor, val typeParameters: Array<SerialDescriptor>) :
    SerialDescriptor by original
