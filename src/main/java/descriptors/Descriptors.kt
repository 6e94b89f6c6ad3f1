package descriptors

import kotlin.reflect.KClass
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors

@OptIn(SealedSerializationApi::class)
/** A descriptor tied to the class it describes in a serializers module. */
class ContextDescriptor(private val original: SerialDescriptor, val kClass: KClass<*>) : SerialDescriptor by original {
    override val serialName = "${original.serialName}<${kClass.simpleName}>"

    override fun equals(other: Any?) = other is ContextDescriptor && original == other.original && other.kClass == kClass

    override fun hashCode() = 31 * kClass.hashCode() + serialName.hashCode()
}

@OptIn(SealedSerializationApi::class)
/** A built descriptor with its type parameters. */
class BuiltDescriptor(private val original: SerialDescriptor, val typeParameters: Array<SerialDescriptor>) :
    SerialDescriptor by original

/** The hash of a descriptor: its name, type parameters, and its elements' names and kinds. */
fun SerialDescriptor.hashCodeImpl(typeParameters: Array<SerialDescriptor>): Int {
    var result = serialName.hashCode()
    result = 31 * result + typeParameters.contentHashCode()
    result = 31 * result + elementDescriptors.fold(1) { hash, element -> 31 * hash + element.serialName.hashCode() }
    result = 31 * result + elementDescriptors.fold(1) { hash, element -> 31 * hash + element.kind.hashCode() }
    return result
}
