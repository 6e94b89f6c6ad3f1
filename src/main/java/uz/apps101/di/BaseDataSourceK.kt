package uz.apps101.di

class BaseDataSourceK {
    /** The shipped database is not encrypted, and an empty passphrase opens it as it is. */
    fun getKey(): String = ""
}
