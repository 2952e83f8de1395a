/*
 * Keeps values in a NodeList in insertion order while a HashMap points each key at its node, so
 * lookup and unlinking need no scan. put, remove and get lock the cache; next walks the list with
 * its cursor, which remove keeps valid.
 */
package com.taldato.bailingvideo.engine.binstack.util;

import java.util.HashMap;

/*
 * 哈希索引加双向链表的缓存, put/get/remove 复杂度为 O(1)
 * 
 */

public final class LinkedLruCache<K, V> {

    /**
     * Values in insertion order; a re-put key moves to the tail.
     */
    public NodeList<V> order;
    
    private HashMap<K, ListNode<V>> index;
    
    
    public LinkedLruCache() {
        order = new NodeList<V>();
        index = new HashMap<K, ListNode<V>>();
    }
    
    /**
     * put时，始终追加到表尾
     */
    public synchronized final void put(K k, V v) {
        // A repeated key moves to the end: its old node leaves the order list first.
        order.removeNode(index.get(k));
        index.put(k, order.append(v));
    }
    
    /**
     * Returns the removed node, or null for an unknown key, in which case removeNode ignores the
     * null.
     */
    public synchronized final ListNode<V> remove(K k) {
        ListNode<V> n = index.remove(k);
        order.removeNode(n);
        
        return n;
    }
    
    public synchronized final V get(K k) {

        // get does not move the node, so reads leave the order unchanged.
        ListNode<V> n = index.get(k);
        
        if (n != null && n.value != null) {
            return n.value;
        } else {
            return null;
        }
        
    }
    
    /**
     * Returns null at the end of the list; later calls keep returning null until order.resetCursor
     * is called.
     */
    public final V next() {
        
        ListNode<V> n = order.advance();
        
        if (n != null && n.value != null) {
            return n.value;
        } else {
            return null;
        }
        
    }
    
}
