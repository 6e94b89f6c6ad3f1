package app.dispatch

import java.io.File
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** A store whose file comes from [produceFile]; at most one store may hold a file at a time. */
class FileDataStore(val produceFile: () -> File) {
    companion object {
        val activeFilesLock = Any()
        val activeFiles = mutableSetOf<String>()
    }
}

/** A component that ComponentWrapper wraps. */
class DataComponent

/** Kind 28: the elements of the polymorphic descriptor of [target], a PolymorphicSerializer. */
class SwitchAction(val kind: Int, val target: Any?) : (ClassSerialDescriptorBuilder) -> Unit {
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        val serializer = target as PolymorphicSerializer<*>
        builder.element("type", String.serializer().descriptor)
        builder.element(
            "value",
            buildSerialDescriptor("kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>", SerialKind.CONTEXTUAL)
        )
    }
}
