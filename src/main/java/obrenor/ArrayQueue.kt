/*
 * Growable circular FIFO queue. Indices wrap by masking with size minus one, so the array size
 * must stay a power of two.
 */
package obrenor

open class ArrayQueue <T : Any> {

    var array = arrayOfNulls<Any?>(16)
    var head = 0
    var tail = 0

    fun isEmpty(): Boolean = head == tail

    fun addLast(element: T) {
        array[tail] = element
        tail = (tail + 1) and (array.size - 1)
        if (tail == head) {
            ensureCapacity()
        }
    }

    fun removeFirstOrNull(): T? {
        if (head == tail) return null
        val array = array
        val element = array[head]
        array[head] = null
        head = (head + 1) and (array.size - 1)
        @Suppress("UNCHECKED_CAST")
        return element as T
    }

    /**
     * Runs only when a write fills the buffer. For example, with size 16 and head 3, slots 3..15
     * move to 0..12 and slots 0..2 move to 13..15, giving head 0 and tail 16 in 32 slots.
     */
    fun ensureCapacity() {
        val currentSize = array.size
        val newSize = currentSize shl 1
        val newArray = arrayOfNulls<Any?>(newSize)
        val array = array
        array.copyInto(newArray, startIndex = head)
        array.copyInto(newArray, array.size - head, 0, head)
        this.array = newArray
        head = 0
        tail = currentSize
    }
}
