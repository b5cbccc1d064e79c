package com.melnoza.core_common.error

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException

/**
 * Sealed hierarchy of application errors.
 *
 * All variants implement [Parcelable] so they can be passed through Intents and Bundles.
 *
 * `Serializable` is used for [Throwable] exception fields that may not implement [Parcelable].
 */
sealed class AppError(override val message: String) : IOException(), Parcelable {

    /** Network / connectivity failures. */
    sealed class Network(message: String) : AppError(message) {
        /** No active internet connection. */
        data class NoConnection(
            override val message: String = "No internet connection.",
        ) : Network(message) {
            @Suppress("serial")
            override fun writeToParcel(out: Parcel, flags: Int) {
                // The message is the only state, so it is the only field written; the parcel holds
                // exactly one string.
                out.writeString(message)
            }

            /**
             * No file descriptors are written, so no special content flags are needed.
             */
            override fun describeContents() = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<NoConnection> {
                    // readString()!! relies on writeToParcel always writing a non-null message,
                    // which the non-null String type guarantees.
                    override fun createFromParcel(parcel: Parcel) = NoConnection(parcel.readString()!!)

                    // Returns an array of nulls; the platform fills it element by element.
                    override fun newArray(size: Int) = arrayOfNulls<NoConnection>(size)
                }
            }
        }
    }

    /** Server-side / data-layer failures. */
    sealed class Server(message: String) : AppError(message) {
        /** Bad request error. */
        data class BadRequest(
            override val message: String = "Error Bad Request.",
        ) : Server(message) {
            @Suppress("serial")
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(message)
            }

            override fun describeContents() = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<BadRequest> {
                    // The message read back replaces the default, so a custom message survives the
                    // round trip.
                    override fun createFromParcel(parcel: Parcel) = BadRequest(parcel.readString()!!)

                    override fun newArray(size: Int) = arrayOfNulls<BadRequest>(size)
                }
            }
        }

        /** Generic data-loading failure. */
        data class ErrorLoadingData(
            override val message: String = "Error loading data.",
        ) : Server(message) {
            @Suppress("serial")
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(message)
            }

            override fun describeContents() = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ErrorLoadingData> {
                    // Mirrors writeToParcel, which writes only the message string.
                    override fun createFromParcel(parcel: Parcel) = ErrorLoadingData(parcel.readString()!!)

                    override fun newArray(size: Int) = arrayOfNulls<ErrorLoadingData>(size)
                }
            }
        }
    }

    /** Unexpected / programming errors. */
    sealed class Internal(message: String) : AppError(message) {
        /** Unrecognized or unhandled exception. */
        data class Other(
            override val message: String = "Unexpected error.",
            val error: Throwable? = null,
        ) : Internal(message) {
            /**
             * Write order is message then error; createFromParcel must read back in the same order
             * or the fields shift.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(message)
                // Use writeSerializable for the Throwable field: exception classes may not
                // implement Parcelable, so writeSerializable is the safe choice here.
                // noinspection Serial
                @Suppress("serial")
                out.writeSerializable(error)
            }

            override fun describeContents() = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Other> {
                    // A null error round-trips as null: writeSerializable accepts null and
                    // readSerializable returns it, so the cast is to the nullable Throwable?.
                    override fun createFromParcel(parcel: Parcel) = Other(
                        message = parcel.readString()!!,
                        error = @Suppress("serial") parcel.readSerializable() as Throwable?,
                    )

                    override fun newArray(size: Int) = arrayOfNulls<Other>(size)
                }
            }
        }

        /**
         * Invalid alarm data.
         */
        data class InvalidAlarm(
            override val message: String = "Invalid Alarm data.",
            val error: Throwable? = null,
        ) : Internal(message) {
            /**
             * Same layout as Other: message first, then error as Serializable; keep both sides of
             * the parcel in step.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(message)
                // Use writeSerializable for the Throwable field: exception classes may not
                // implement Parcelable, so writeSerializable is the safe choice here.
                // noinspection Serial
                @Suppress("serial")
                out.writeSerializable(error)
            }

            override fun describeContents() = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<InvalidAlarm> {
                    // The cast to Throwable? fails at read time if the parcel holds a Serializable
                    // that is not a Throwable.
                    override fun createFromParcel(parcel: Parcel) = InvalidAlarm(
                        message = parcel.readString()!!,
                        error = @Suppress("serial") parcel.readSerializable() as Throwable?,
                    )

                    override fun newArray(size: Int) = arrayOfNulls<InvalidAlarm>(size)
                }
            }
        }
    }
}
