/*
 * Checks what SwitchLambda gives for each kind number paired with a receiver: plain values, built
 * objects, or the exception a bad receiver raises. The second test covers the list-screen kinds,
 * which wrap the activity in Koin parameters. Those activities are built by Robolectric without
 * running any lifecycle step.
 */
package app.dispatch

import android.database.sqlite.SQLiteDatabase
import androidx.recyclerview.widget.RecyclerView
import connection.Handshake
import connection.SecureConnection
import dates.DateTime
import java.io.File
import java.security.MessageDigest
import java.security.cert.Certificate
import java.util.Calendar
import keys.CompositeKey
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementNames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.koin.core.parameter.ParametersHolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import recycler.RecyclerContainer
import recycler.RecyclerController
import sqlitehelper.DatabaseOpenHelper
import storage.DatabaseAccess
import storage.DatabaseManager
import storage.DatabaseStorage
import storage.OpenedDatabase
import uz.apps101.presentation.AppTest
import uz.apps101.presentation.FavActivity
import uz.apps101.presentation.ListActivity
import uz.apps101.presentation.SearchActivity

class SwitchLambdaTest : AppTest() {
    /**
     * The AssertionError from fail lands in the same catch, so a missing exception shows up as an
     * assertTrue failure whose message carries no and the expected type's name.
     */
    private fun <T> fails(type: Class<out Throwable>, block: () -> T) {
        try {
            block()
            fail("no ${type.simpleName}")
        } catch (e: Throwable) {
            assertTrue(e.toString(), type.isInstance(e))
        }
    }

    @Test
    fun kindsWithRulesDoWhatTheirBranchesSay() {
        // nanoTime keeps the path unique for each run.
        val file = File("target/store-${System.nanoTime()}")
        assertEquals(file, SwitchLambda(0, FileDataStore { file }).invoke())
        // A second store whose provider returns a new File with the same path is refused with
        // IllegalStateException.
        fails(IllegalStateException::class.java) { SwitchLambda(0, FileDataStore { File(file.path) }).invoke() }

        assertEquals("a#b#c", SwitchLambda(10, CompositeKey("a", "b", "c")).invoke())
        // Parts are joined with #, and an empty part is left out, so a, empty, c gives a#c.
        assertEquals("a#c", SwitchLambda(10, CompositeKey("a", "", "c")).invoke())

        // 86,400,000 ms is one day after the epoch; the calendar comes back in DateTime.timeZone,
        // and the test expects day 2 of the month.
        val calendar = SwitchLambda(13, DateTime(86_400_000L)).invoke() as Calendar
        assertEquals(DateTime.timeZone, calendar.timeZone)
        assertEquals(2, calendar.get(Calendar.DAY_OF_MONTH))

        val manager = DatabaseManager(DatabaseOpenHelper(null, null, holders.ValueHolder(14, null), null))
        val opened = SwitchLambda(14, DatabaseStorage(DatabaseAccess(manager))).invoke() as OpenedDatabase
        assertTrue(opened.database.isOpen)
        assertSame(manager.database, opened.database)
        // Opening goes through the manager: the same database object comes back, one open is
        // counted, and the calling thread is recorded as active.
        assertEquals(1, manager.openCount)
        assertEquals(setOf(Thread.currentThread()), manager.activeThreads)

        assertEquals("MD5", (SwitchLambda(15, templates.TemplateStore(Any())).invoke() as MessageDigest).algorithm)

        assertEquals(emptyList<Any>(), SwitchLambda(21, SecureConnection(Handshake(emptyList()))).invoke())
        // A null handshake raises NullPointerException and a certificate that isn't X509 raises
        // ClassCastException, while an empty chain gives an empty list.
        fails(NullPointerException::class.java) { SwitchLambda(21, SecureConnection(null)).invoke() }
        // A minimal Certificate subclass of type test, used only because it isn't an
        // X509Certificate.
        val notX509 = object : Certificate("test") {
            override fun getEncoded() = ByteArray(0)
            override fun verify(key: java.security.PublicKey?) {}
            override fun verify(key: java.security.PublicKey?, sigProvider: String?) {}
            override fun toString() = "test"
            override fun getPublicKey() = null
        }
        fails(ClassCastException::class.java) { SwitchLambda(21, SecureConnection(Handshake(listOf(notX509)))).invoke() }

        val polymorphic = SwitchLambda(19, PolymorphicSerializer(Any::class)).invoke() as SerialDescriptor
        assertEquals("kotlinx.serialization.Polymorphic<Any>", polymorphic.serialName)
        assertEquals(listOf("type", "value"), polymorphic.elementNames.toList())

        val recycler = RecyclerView(RuntimeEnvironment.getApplication())
        assertSame(recycler, (SwitchLambda(12, RecyclerContainer(recycler)).invoke() as RecyclerController).recyclerView)
        // A container without a RecyclerView gives null instead of a controller.
        assertNull(SwitchLambda(12, RecyclerContainer(null)).invoke())
    }

    @Test
    fun listScreenKindsGiveTheActivityAsKoinParameters() {
        // buildActivity without setup constructs each screen but runs none of its lifecycle
        // methods, so onCreate hasn't run.
        val fav = Robolectric.buildActivity(FavActivity::class.java).get()
        val list = Robolectric.buildActivity(ListActivity::class.java).get()
        val search = Robolectric.buildActivity(SearchActivity::class.java).get()
        assertEquals(listOf<Any?>(fav), (SwitchLambda(22, fav).invoke() as ParametersHolder).values)
        assertEquals(listOf<Any?>(list), (SwitchLambda(23, list).invoke() as ParametersHolder).values)
        assertEquals(listOf<Any?>(search), (SwitchLambda(30, search).invoke() as ParametersHolder).values)
        assertEquals("SavedStateHandlesVM", SwitchLambda(1, fav).invoke()!!.javaClass.simpleName)
    }
}
