/*
 * Node of NodeList's doubly linked list; owner lets a list refuse nodes from another list.
 */
package com.taldato.bailingvideo.engine.binstack.util;

public final class ListNode<K> {

    ListNode<K> prev;
    ListNode<K> next;

    NodeList<K> owner;

    public K value;

    public ListNode(K k) {
        value = k;
    }

}
