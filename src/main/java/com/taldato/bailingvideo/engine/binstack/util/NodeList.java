/*
 * Doubly linked list between two sentinel nodes with null values, so append and unlink never check
 * for list ends. A cursor starts at the head sentinel and advance steps it forward one node per
 * call.
 */
package com.taldato.bailingvideo.engine.binstack.util;

public final class NodeList<K> {
    private ListNode<K> head;
    private ListNode<K> tail;
    private ListNode<K> cursor;

    private long size;

    public NodeList() {

        head = new ListNode<K>(null);
        tail = new ListNode<K>(null);

        head.next = tail;
        tail.prev = head;

        cursor = head;

        size = 0;
    }

    public synchronized final long length() {
        return size;
    }

    public synchronized final ListNode<K> append(K k) {

        ListNode<K> n = new ListNode<K>(k);

        // 连接
        tail.prev.next = n;
        n.prev = tail.prev;

        tail.prev = n;
        n.next = tail;

        n.owner = this;

        size += 1;

        return n;
    }

    public synchronized final void resetCursor() {
        cursor = head;
    }

    /**
     * Returns null once the cursor is on the last real node, and for an empty list; it never
     * wraps, so iterating again needs resetCursor.
     */
    public synchronized final ListNode<K> advance() {

        if (cursor.next.equals(tail))
            // 游标已达表尾，不可再前进
            return null;

        // 前进
        cursor = cursor.next;

        return cursor;
    }

    /**
     * Refuses null, detached nodes and nodes owned by another list, returning false and leaving
     * size unchanged.
     */
    public synchronized final boolean removeNode(ListNode<K> n) {

        if (n == null)
            return false;

        if (n.next == null)
            // 应该在表中而不在表中
            return false;

        if (n.owner != this)
            return false;

        // Moving the cursor back to the previous node lets the next advance return the node after
        // the removed one instead of stalling on a detached node.
        if (cursor.equals(n))
            cursor = n.prev;

        n.prev.next = n.next;
        n.next.prev = n.prev;

        // Clearing the links marks the node as detached, so a second remove of it returns false at
        // the n.next check.
        n.prev = null;
        n.next = null;

        size -= 1;

        return true;

    }

}
