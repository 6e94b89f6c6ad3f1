/*
 * A single zero-argument function object that does one of many unrelated jobs, chosen by the
 * integer kind and applied to the captured target. invoke first handles kind 0 and kinds 19 to 21,
 * then passes every other kind to an inner switch. Each branch casts target to the type that job
 * needs, so a target whose runtime type does not match its kind throws ClassCastException. Kinds
 * 22 and 23, and any kind no branch names, build Koin parameters through createPresenter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import actions.PendingAction
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.savedStateHandlesVM
import androidx.lifecycle.ViewModelStoreOwner
import bindings.ProviderBinding
import connection.SecureConnection
import dates.DateTime
import descriptors.BuiltDescriptor
import errors.ErrorReporter
import histogram.HistogramReporter
import histogram.HistogramReporterDelegate
import holders.ValueHolder
import items.ItemState
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import java.util.Calendar
import javax.inject.Provider
import keys.CompositeKey
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import providers.ValueProvider
import recycler.RecyclerContainer
import recycler.RecyclerController
import resourcewrap.ResourcesActivity
import resourcewrap.WrappedResources
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.hashCodeImpl
import sqlitehelper.DatabaseOpenHelper
import sqlitehelper.OpenHelperConfig
import storage.DatabaseStorage
import storage.DefaultStorageComponent
import templates.TemplateStore
import uz.apps101.presentation.FavActivity
import uz.apps101.presentation.ListActivity
import uz.apps101.presentation.SearchActivity
import wrappers.ComponentWrapper

// Zero-argument function whose body is selected by [kind]; [target] is the captured value.
class SwitchLambda(
    val kind: Int,
    val target: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Gets the file from the captured FileDataStore and records its absolute path in a shared set,
     * so a second claim on the same path fails instead of opening a second store on that file.
     */
    private fun claimFile(): File {
        val file = (target as FileDataStore).produceFile.invoke() as File
        val absolutePath = file.absolutePath
        // The check and the add run under one lock, so two threads cannot both pass the contains
        // test before either one adds the path.
        synchronized(FileDataStore.activeFilesLock) {
            val activeFiles = FileDataStore.activeFiles
            // A path that is already in the set throws IllegalStateException. This method only
            // adds paths and never removes them.
            if (activeFiles.contains(absolutePath)) {
                throw IllegalStateException(
                    "There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                )
            }
            activeFiles.add(absolutePath)
        }
        return file
    }

    /**
     * Wraps the captured activity as the single entry of Koin parameters. Kinds 22 and 23 expect
     * FavActivity and ListActivity. Every other kind that reaches here must hold a SearchActivity,
     * or the cast throws ClassCastException.
     */
    fun createPresenter(): ParametersHolder {
        when (this.kind) {
            22 -> {
                val args = arrayOf((this.target as FavActivity))
                return ParametersHolder(args.toMutableList<Any?>())
            }

            23 -> {
                val args = arrayOf((this.target as ListActivity))
                return ParametersHolder(args.toMutableList<Any?>())
            }

            else -> {
                val args = arrayOf((this.target as SearchActivity))
                return ParametersHolder(args.toMutableList<Any?>())
            }
        }
    }

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(): Any? {
        // Kinds 0 and 19 to 21 are matched here. Any other kind goes to the inner when below.
        when (this.kind) {
            0 -> return claimFile()
            19 -> {
                val kind = PolymorphicKind.OPEN
                val typeParameters = arrayOf<SerialDescriptor>()
                val serializer = (this.target as PolymorphicSerializer<*>)
                // Builds an open polymorphic descriptor with no type parameters, and passes
                // SwitchAction(28, serializer) as its builder block.
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    kind,
                    *typeParameters,
                    builder = SwitchAction(28, serializer)
                )
                val baseClass = serializer.baseClass
                // Attaches the serializer's base class to the descriptor as its context.
                return descriptor.withContext(baseClass)
            }

            20 -> {
                val descriptor = (this.target as BuiltDescriptor)
                // Hashes the descriptor together with its own type parameters.
                return descriptor.hashCodeImpl(descriptor.typeParameters)
            }

            21 -> {
                val handshake = (this.target as SecureConnection).handshake
                // The handshake must be present, or the !! throws NullPointerException.
                val iterable = handshake!!.peerCertificates() as Iterable<*>
                // When the iterable is a Collection, the list is sized to match it. Otherwise 10
                // is used, which is only a starting capacity and does not limit how many
                // certificates are added.
                val capacity = if (iterable is Collection<*>) iterable.size else 10
                val list = ArrayList<X509Certificate>(capacity)
                for (certificate in iterable) {
                    // Every peer certificate is cast to X509Certificate, so any other certificate
                    // type throws ClassCastException.
                    list.add((certificate as X509Certificate))
                }
                return list
            }

            else -> {
                when (this.kind) {
                    1 -> return (this.target as ViewModelStoreOwner).savedStateHandlesVM
                    2 -> {
                        this.target as OpenHelperConfig
                        val holder = ValueHolder(14, null)
                        val helper: SQLiteOpenHelper = DatabaseOpenHelper(
                            null,
                            null,
                            holder,
                            null
                        )
                        // Write-ahead logging is turned off on the helper before it is returned.
                        helper.setWriteAheadLoggingEnabled(false)
                        return helper
                    }

                    3 -> return ComponentWrapper((this.target as DataComponent))
                    4 -> {
                        throw NullPointerException()
                    }

                    5 -> {
                        val delegate = (this.target as HistogramReporterDelegate)
                        return HistogramReporter(delegate)
                    }

                    6 -> {
                        return ProviderBinding(
                            (this.target as ValueProvider),
                            1
                        )
                    }

                    7 -> {
                        // Resolves the provider again on every call and returns the storage of
                        // whatever component it gives back.
                        return ((this.target as Provider<*>)
                            .get() as DefaultStorageComponent).storage
                    }

                    8 -> {
                        // Takes the activity's super resources and wraps them, rather than using
                        // the activity's own getResources.
                        val resources = ResourcesActivity.getSuperResources(
                            (this.target as ResourcesActivity)
                        )
                        return WrappedResources(resources)
                    }

                    9 -> {
                        (this.target as PendingAction).execute()
                        // Returns Unit so that this branch, like the others, yields a value.
                        return Unit
                    }

                    10 -> {
                        val key = (this.target as CompositeKey)
                        val builder = StringBuilder()
                        builder.append(key.head)
                        val tag = key.tag
                        // The tag and its leading '#' are added only when the tag is non-empty.
                        // For example, head "a", tag "" and tail "b" give "a#b", while tag "t"
                        // gives "a#t#b".
                        builder.append(if (tag.length > 0) "#${tag}" else "")
                        builder.append('#')
                        builder.append(key.tail)
                        return builder.toString()
                    }

                    11 -> {
                        return (this.target as ItemState).value
                    }

                    12 -> {
                        val container = (this.target as RecyclerContainer)
                        val recyclerView = container.recyclerView
                        // Returns null while the container has no RecyclerView. Otherwise it
                        // returns a controller bound to both the view and the container.
                        return if (recyclerView != null) RecyclerController(
                            recyclerView,
                            container
                        ) else null
                    }

                    13 -> {
                        // The calendar uses DateTime's shared time zone and is set to the target's
                        // instant in milliseconds.
                        val calendar = Calendar.getInstance(DateTime.timeZone)
                        calendar.timeInMillis = (this.target as DateTime).timeMillis
                        return calendar
                    }

                    14 -> {
                        val access = (this.target as DatabaseStorage).access
                        val manager = access.manager
                        val database: SQLiteDatabase
                        // The database reference, the open count and the active-thread set change
                        // together under the manager's lock. Each call adds one to openCount and
                        // records the current thread.
                        synchronized(manager) {
                            manager.database = (manager.openHelper as SQLiteOpenHelper).writableDatabase
                            manager.openCount++
                            (manager.activeThreads as MutableSet<Thread>).add(Thread.currentThread())
                            // If the manager's database is still null after opening, the !! throws
                            // NullPointerException.
                            database = (manager.database as SQLiteDatabase?)!!
                        }
                        return access.wrap(database)
                    }

                    15 -> {
                        try {
                            // If the platform has no MD5 digest, the failure is reported to the
                            // template store's error handler and null is returned, so callers must
                            // handle null.
                            return MessageDigest.getInstance("MD5")
                        } catch (e: NoSuchAlgorithmException) {
                            ((this.target as TemplateStore)
                                .errorHandler as ErrorReporter)
                                .report(
                                    IllegalStateException(
                                        "Storage cannot work with templates!",
                                        e
                                    )
                                )
                            return null
                        }
                    }

                    // Iterates the array in place, and its elements are not copied.
                    16 -> return (this.target as Array<Any>).iterator()

                    17 -> {
                        return (this.target as Iterable<*>).iterator()
                    }

                    // Returns the captured value unchanged.
                    18 -> return this.target
                    // All three branches below share createPresenter, which uses the kind again to
                    // choose the activity type. Any kind not matched above is expected to hold a
                    // SearchActivity.
                    22 -> return createPresenter()
                    23 -> return createPresenter()
                    else -> return createPresenter()
                }
            }
        }
    }
}
